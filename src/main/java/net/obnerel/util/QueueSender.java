package net.obnerel.util;

import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.naming.Context;
import javax.naming.InitialContext;

import org.apache.log4j.Logger;

/**
 * This is a generic jms queue sender to create and submit a text message to a
 * queue
 */
public class QueueSender
{
	/**
	 * Each send opens and closes its own connection, session and sender.
	 */
	private static final Logger logger =
		Logger.getLogger(QueueSender.class);

	/**
	 * Sends a text message to the named queue with priority 0.
	 */
	public static void send(String text, String name)
		throws Exception
	{
		send(text, name, 0);
	}

	/**
	 * Sends a text message to the named queue with the given JMS priority
	 * (0 low to 9 high).
	 */
	public static void send(String text, String name, int priority)
		throws Exception
	{
		Context ctx = null;
		QueueConnection qcon = null;
		QueueSession queueSession = null;
		javax.jms.QueueSender queueSender = null;

		try
		{
			// "ConnectionFactory" and the queue name must both be bound in the default JNDI
			// context.
			ctx = new InitialContext();
			QueueConnectionFactory queueFactory =
				(QueueConnectionFactory) ctx.lookup("ConnectionFactory");
			qcon = queueFactory.createQueueConnection();
			queueSession =
				qcon.createQueueSession(
					false,
					Session.AUTO_ACKNOWLEDGE);
			Queue queue = (Queue) ctx.lookup(name);

			queueSender = queueSession.createSender(queue);
			TextMessage message = queueSession.createTextMessage();
			// JMS priorities run from 0 (low) to 9 (high).
			message.setJMSPriority(priority);
			message.setText(text);
			qcon.start();
			// send(message) would set the priority header to the sender's default, so it is given here.
			queueSender.send(message, queueSender.getDeliveryMode(), priority, queueSender.getTimeToLive());
		} 
		catch (Exception e){
			logger.error(e.toString(), e);
			// Failures are logged, then rethrown unchanged to the caller.
			throw e;
		}
		finally{
			// Resources close in reverse order of creation; close errors are ignored so the send
			// result or exception is kept.
			try{ if(queueSender!=null)queueSender.close(); } catch(Exception e){}
			try{ if(queueSession!=null) queueSession.close(); } catch(Exception e){}
			try{ if(qcon!=null) qcon.close(); } catch(Exception e){}
			try{ if(ctx!=null) ctx.close(); } catch(Exception e){}
		}	
	}	
}
