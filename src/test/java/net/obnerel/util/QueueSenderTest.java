/*
 * Runs QueueSender and ScheduledQueueSender against an in-memory, non-persistent ActiveMQ broker
 * whose connection factory and "orders" queue are bound in a local naming server under the names
 * the senders are expected to look up. Each test reads the sent messages through its own consumer
 * on that queue and checks text, priority and, for the scheduled send, the delivery-time property.
 */
package net.obnerel.util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Date;

import javax.jms.Connection;
import javax.jms.MessageConsumer;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.naming.InitialContext;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerService;
import org.apache.activemq.command.ActiveMQQueue;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.obnerel.common.naming.LocalNamingServer;

class QueueSenderTest {

	private LocalNamingServer naming;
	private BrokerService broker;
	private Connection connection;
	private MessageConsumer consumer;

	@BeforeEach
	void start() throws Exception {
		naming = new LocalNamingServer();
		broker = new BrokerService();
		broker.setBrokerName("queue-sender-test");
		broker.setPersistent(false);
		broker.setUseJmx(false);
		broker.start();
		ActiveMQConnectionFactory factory = new ActiveMQConnectionFactory("vm://queue-sender-test?create=false");
		InitialContext context = new InitialContext();
		context.rebind("ConnectionFactory", factory);
		context.rebind("orders", new ActiveMQQueue("orders"));
		context.close();
		connection = factory.createConnection();
		// A JMS connection delivers nothing to its consumers until it is started.
		connection.start();
		Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
		consumer = session.createConsumer(new ActiveMQQueue("orders"));
	}

	@AfterEach
	void stop() throws Exception {
		connection.close();
		broker.stop();
		// Waiting for full shutdown lets the next test start a broker with the same name.
		broker.waitUntilStopped();
		naming.stop();
	}

	@Test
	void sendsATextMessageWithItsPriority() throws Exception {
		QueueSender.send("first order", "orders", 9);
		// receive waits up to ten seconds and returns null if nothing arrives.
		TextMessage received = (TextMessage) consumer.receive(10000);
		assertEquals("first order", received.getText());
		assertEquals(9, received.getJMSPriority());

		QueueSender.send("plain order", "orders");
		assertEquals("plain order", ((TextMessage) consumer.receive(10000)).getText());
	}

	@Test
	void scheduledSendCarriesTheDeliveryTime() throws Exception {
		Date when = new Date(System.currentTimeMillis() + 1000);
		ScheduledQueueSender.send("later order", "orders", 7, when);
		TextMessage received = (TextMessage) consumer.receive(10000);
		assertEquals("later order", received.getText());
		assertEquals(7, received.getJMSPriority());
		// The property carries the requested delivery time in epoch milliseconds.
		assertEquals(when.getTime(), received.getLongProperty("JMS_JBOSS_SCHEDULED_DELIVERY"));
	}
}
