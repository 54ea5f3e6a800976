// Stand-in for the platform's account reference (the platform is not part of this project):
// names the account that queries and events are scoped to; null unid means no account.
package z9.om.evt;

import java.io.Serializable;

import z9.om.Account;

public class EvtAccountRef implements Serializable {
    private static final long serialVersionUID = 1L;

    private final Integer accountUnid;

    public EvtAccountRef(Account account) {
        this.accountUnid = account == null ? null : account.getUnid();
    }

    public Integer getAccountUnid() {
        return accountUnid;
    }
}
