package h6;

import java.io.Serializable;

/**
 * One way to pay a record: its title, the payment page and the most that may be paid there.
 * Kept as JSON in history_line.pay_list.
 */
public class PartnerPoint implements Serializable {

    public String title;
    public String url;
    /**
     * The most that may be paid through url. It is held as an int, so only whole amounts fit.
     */
    public int maxPay;
}
