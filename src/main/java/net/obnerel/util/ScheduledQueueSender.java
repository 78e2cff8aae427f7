/*
 * Sends one text message to a JMS queue found through JNDI, and can ask the broker to hold it
 * until a given time. Each call to send creates its own context, connection, session and sender.
 * It uses them for that one message and releases them in the finally block, so no JMS state is
 * kept between calls.
 */
package net.obnerel.util;

import java.util.Date;

import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.naming.Context;
import javax.naming.InitialContext;

import org.apache.log4j.Logger;

public class ScheduledQueueSender
{
    private static final Logger logger = Logger.getLogger(ScheduledQueueSender.class);
    
    public ScheduledQueueSender()
    {
        
    }
    
    /**
     * Finds the factory under the fixed JNDI name ConnectionFactory and the queue under name, then
     * sends text at the given priority. A null deliveryDate means the message is sent for
     * immediate delivery. Any failure is logged with its stack trace and rethrown unchanged.
     */
    public static void send(String text, String name, int priority, Date deliveryDate
    ) throws Exception
    {
        Context ctx = new InitialContext();
        QueueConnection qcon = null;
        QueueSession queueSession = null;
        javax.jms.QueueSender queueSender = null;
        try
        {
            QueueConnectionFactory queueFactory = 
                (QueueConnectionFactory) ctx.lookup("ConnectionFactory");
            qcon = queueFactory.createQueueConnection();
            // The session is not transacted, so the send does not wait for a commit.
            queueSession = qcon.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
            Queue queue = (Queue) ctx.lookup(name);
            queueSender = queueSession.createSender(queue);
            TextMessage message = queueSession.createTextMessage();
            message.setJMSPriority(priority);
            message.setText(text);
            qcon.start();
            // getTime gives epoch milliseconds, so a date one minute from now gives the current
            // time plus 60000.
            if (deliveryDate != null)
            {
                // JBoss-specific property that delays delivery until the given time
                message.setLongProperty(
                    "JMS_JBOSS_SCHEDULED_DELIVERY", deliveryDate.getTime());
            }
            // send(message) would set the priority header to the sender's default, so it is given here.
            queueSender.send(message, queueSender.getDeliveryMode(), priority, queueSender.getTimeToLive());
        }
        catch (Exception e)
        {
            logger.error(e.toString(), e);
            throw e;
        }
        finally
        {
            // Each close has its own try, so one failing close does not skip the others. Errors
            // from closing are dropped and never hide an exception thrown in the try block.
            try
            {
                ctx.close();
            }
            catch (Exception ex)
            {
            }
            try 
            { 
                if (qcon != null) qcon.close(); 
            } 
            catch (Exception ex) 
            {
            }
            try 
            { 
                if (queueSender != null) queueSender.close(); 
            } 
            catch (Exception ex) 
            {
            }
            try 
            { 
                if (queueSession != null) queueSession.close(); 
            } 
            catch (Exception ex) 
            {
            }
        }        
    }
    
}
