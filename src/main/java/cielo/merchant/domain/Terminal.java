/*
 * Groups a primary Merchant with a list of merchants. The one-argument constructor supplies a new
 * empty ArrayList, and getMerchants hands back that same list rather than a copy, so callers can
 * add to it.
 */
package cielo.merchant.domain;

import java.util.ArrayList;
import java.util.List;

public class Terminal {

    private final Merchant primaryMerchant;
    private final List<Merchant> merchants;

    public Terminal(final Merchant primaryMerchant) {
        this(primaryMerchant, new ArrayList<Merchant>());
    }

    public Terminal(final Merchant primaryMerchant, final List<Merchant> merchants) {
        this.primaryMerchant = primaryMerchant;
        this.merchants = merchants;
    }

    public Merchant getPrimaryMerchant() {
        return primaryMerchant;
    }

    public List<Merchant> getMerchants() {
        return merchants;
    }

}
