package unnamed;

/**
 * Order type filter of the "my orders" screen (the type popup); OrderListThread turns it into the
 * orderType request code.
 */
public enum OrderType {
    All, PlusDetail, BookBed, CallDetail, FamDetail, OnlineDetail
}
