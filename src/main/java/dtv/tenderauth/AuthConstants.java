/*
 * Declares a shared query key for the AUTH_MTHD_CODES query, typed to generic results, plus the
 * auth_mthd_code field name constant.
 */
package dtv.tenderauth;

import dtv.data2.access.IGenericQueryResult;
import dtv.data2.access.IQueryKey;
import dtv.data2.access.QueryKey;

/**
 * Defines constants used in the authorization subsystems.
 * 
 */
public class AuthConstants {

    /**
     * The type parameter and the class argument must agree, so results of this key are typed as
     * IGenericQueryResult.
     */
    public static final IQueryKey<IGenericQueryResult> QK_AUTH_MTHD_CODES = new QueryKey<IGenericQueryResult>("AUTH_MTHD_CODES", IGenericQueryResult.class);

    public static final String FIELD_AUTH_MTHD_CODE = "auth_mthd_code";

}
