// Stand-in for the host point-of-sale framework's IPartyLocaleInformation, for this project: a party's address.
package dtv.xst.dao.crm;

public interface IPartyLocaleInformation {

    String getAddress1();

    String getAddress2();

    String getAddress3();

    String getAddress4();

    String getApartment();

    String getCity();

    String getCountry();

    String getPostalCode();

    String getState();
}
