// Stand-in for the host point-of-sale framework's IParty, for this project: the person an account belongs to.
package dtv.xst.dao.crm;

public interface IParty {

    String getFirstName();

    String getLastName();

    String getMiddleName();

    IPartyLocaleInformation getPrimaryLocaleInformation();

    String getSocialSecurityNbr();

    String getTelephone1();

    String getTelephone2();

    String getTelephone3();

    String getTelephone4();
}
