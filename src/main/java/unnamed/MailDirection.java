package unnamed;

/**
 * Direction of a mailbox message relative to the current user.
 */
public enum MailDirection {
    recieve, //收到的消息
    send //发送的消息
}
