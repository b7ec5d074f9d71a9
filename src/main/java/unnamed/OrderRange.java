package unnamed;

/**
 * Order state tab of the "my orders" screen; OrderListThread turns it into the orderState request
 * code.
 */
public enum OrderRange {
    all, toconfirm, toperform, finish, topaid
}
