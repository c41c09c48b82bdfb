/*
 * Accessor contract for an account record's number, currency, branch, status, owner id and a boxed
 * Long balance limit; owner name has only a getter and account name only a setter.
 */
package app.realm;

public interface AccountRealmInterface {


    void setAccountName(String accountName);


    String getAccountNumber();


    String getCurrency();


    String getBranch();


    void setCurrency(String currency);


    void setBranch(String branch);


    Long getBalanceLimit();


    void setBalanceLimit(Long balanceLimit);


    String getStatus();


    void setStatus(String status);


    String getOwnerName();


    String getOwnerId();


    void setOwnerId(String ownerId);


    void setAccountNumber(String accountNumber);
}
