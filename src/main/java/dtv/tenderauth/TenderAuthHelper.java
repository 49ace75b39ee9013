/*
 * Answers tender authorization questions for a line item: whether its amount exceeds the ceiling
 * limit or meets the floor limit, whether it matches a binfile entry, whether a failed response
 * asks for more information, and what a manually entered auth code decodes to. Both limit checks
 * read the online or offline limit from the tender user settings returned by the protected
 * getTenderUserSettings hook. This class's version of that hook returns null, so both limit checks
 * answer false unless a subclass overrides it. Binfile lookups go through the shared BinFile
 * cache.
 */
package dtv.tenderauth;

import dtv.hardware.inputrules.CheckDigitRule;
import dtv.pos.iframework.hardware.IHardwareType;
import dtv.pos.iframework.hardware.IInput;
import dtv.pos.iframework.type.TenderUsageCodeType;
import dtv.tenderauth.binfile.BinFile;
import dtv.tenderauth.binfile.BinFileEntry;
import dtv.tenderauth.event.IAuthResponse;
import dtv.util.CompositeObject;
import dtv.util.crypto.EncString;
import dtv.xst.dao.tnd.ITenderUserSettings;
import dtv.xst.dao.trl.IAuthorizableLineItem;
import dtv.xst.daocommon.ISystemUser;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Various helper methods related to tender auth.
 */
public class TenderAuthHelper implements ITenderAuthHelper {
    /**
     * XOR key applied to each numeric block of a manually entered auth code in decodeAuthNumber.
     */
    private static BigInteger DTV_KEY = BigInteger.valueOf(1365L);
    private static final Logger logger_ = LogManager.getLogger(TenderAuthHelper.class);

    /** Normal constructor */
    protected TenderAuthHelper() {
    }

    /**
     * Returns true only when usage settings exist, the ceiling for the online or offline mode is
     * set, and the absolute amount is strictly greater than that ceiling.
     */
    @Override
    public boolean areCeilingLimitsExceeded(IAuthorizableLineItem argLineItem, String argTenderId, TenderUsageCodeType argUsage, boolean argOffline, ISystemUser argUser) {
        if (argUsage == null) {
            return false; // doesn't support this usage so it can't exceed the limit
        }
        ITenderUserSettings usageSettings = getTenderUserSettings(argTenderId, argUsage, argUser);
        if (usageSettings == null) {
            return false; // doesn't support this usage so it can't exceed the limit
        }
        BigDecimal tenderAmount = argLineItem.getAmount();
        BigDecimal ceiling;
        if (argOffline) {
            ceiling = usageSettings.getOfflineCeilingApprovalAmount();
        } else {
            ceiling = usageSettings.getOnlineCeilingApprovalAmount();
        }
        if (ceiling == null) {
            return false; // no limit is set
        }

        // Refunds are compared by magnitude: with a ceiling of 100.00, an amount of -150.00 gives
        // true, while an amount of exactly 100.00 gives false.
        if (ceiling.compareTo(tenderAmount.abs()) < 0) {
            return true;
        }

        return false;
    }

    /**
     * Returns true only when usage settings exist, the floor for the online or offline mode is
     * set, and the absolute amount does not exceed that floor.
     */
    @Override
    public boolean areFloorLimitsMet(IAuthorizableLineItem argLineItem, String argTenderId, TenderUsageCodeType argUsage, boolean argOffline, ISystemUser argUser) {
        if (argUsage == null) {
            return false; // doesn't support this usage so it can't reach the limit
        }
        ITenderUserSettings usageSettings = getTenderUserSettings(argTenderId, argUsage, argUser);
        if (usageSettings == null) {
            return false; // doesn't support this usage so it can't reach the limit
        }
        BigDecimal tenderAmount = argLineItem.getAmount();
        BigDecimal floor;
        if (argOffline) {
            floor = usageSettings.getOfflineFloorApprovalAmount();
        } else {
            floor = usageSettings.getOnlineFloorApprovalAmount();
        }
        if (floor == null) {
            return false; // no limit is set
        }

        // Amounts equal to the floor still count as met: with a floor of 50.00, an amount of 50.00
        // gives true and an amount of 50.01 gives false.
        if (floor.compareTo(tenderAmount.abs()) < 0) {
            return false;
        }

        return true;
    }

    /**
     * Splits the entry into two 8-character blocks and a remainder, so a 20-character entry gives
     * blocks of 8, 8 and 4. Any failure is logged and swallowed, including an entry shorter than
     * 16 characters or one with non-digits. The pair's code stays null unless the check digit
     * passes, and its amount stays null if decoding fails before the amount is built.
     */
    @Override
    public CompositeObject.TwoPiece<String, BigDecimal> decodeAuthNumber(String argEnteredAuthCode) {
        String authCodeResult = null;
        BigDecimal amount = null;
        try {

            String block1 = argEnteredAuthCode.substring(0, 8);
            String block2 = argEnteredAuthCode.substring(8, 16);
            String block3 = argEnteredAuthCode.substring(16);

            int b1 = new BigInteger(block1).xor(DTV_KEY).intValue();
            int b2 = new BigInteger(block2).xor(DTV_KEY).intValue();
            // An entry of exactly 16 characters has no third block and yields an amount of 0.00;
            // otherwise the decoded integer is read as hundredths.
            double b3 = block3.isEmpty() ? 0 : new BigInteger(block3).xor(DTV_KEY).intValue() / 100.0;

            // Joining the two decoded ints as text drops their leading zeros, so values 12 and 345
            // give the code "12345".
            String authCode = String.valueOf(b1) + b2;
            amount = new BigDecimal(b3).setScale(2, BigDecimal.ROUND_HALF_EVEN);

            // The modulus-10 check-digit rule decides whether the joined code is accepted; the
            // amount is set before this check, so it is returned even for a rejected code.
            CheckDigitRule rule = new CheckDigitRule(10);
            boolean valid = rule.checkRule(new AuthCodeInput(authCode));

            if (valid) {
                authCodeResult = authCode;
            }
        } catch (Exception ex) {
            logger_.info("Exception caught decoding manual auth code " + argEnteredAuthCode, ex);
        }

        return CompositeObject.make(authCodeResult, amount);
    }

    @Override
    public BinFileEntry getBinFileEntry(String argBinFile, String argAccountNumber) throws IOException {
        return BinFile.get(argBinFile).getEntry(argAccountNumber);
    }

    @Override
    public boolean matchesBinFile(String argBinFile, String argAccountNumber) throws IOException {
        return getBinFileEntry(argBinFile, argAccountNumber) != null;
    }

    /**
     * Returns true as soon as any available action on the response is MORE_INFO_REQUIRED.
     */
    @Override
    public boolean needsMoreInfo(IAuthResponse argResponse) {
        AuthFailedActionType[] actions = argResponse.getAvailableActions();
        for (AuthFailedActionType action : actions) {
            if (action == AuthFailedActionType.MORE_INFO_REQUIRED) {
                return true;
            }
        }

        return false;
    }

    /**
     * Hook for subclasses to supply per-tender, per-usage settings for the user; this version logs
     * a warning and returns null, which makes both limit checks false.
     */
    protected ITenderUserSettings getTenderUserSettings(String argTenderId, TenderUsageCodeType argUsage, ISystemUser argUser) {
        logger_.warn("returning null tender user setting");
        return null;
    }

    /**
     * Minimal input wrapper that lets the check-digit rule read the decoded code; it reports no
     * extra information, no source type and never an error.
     */
    private static class AuthCodeInput implements IInput {

        private final EncString authCode_;

        AuthCodeInput(String argAuthCode) {
            authCode_ = EncString.valueOf(argAuthCode);
        }

        @Override
        public Object getAdditionalInformation(String argInformationKey) {
            return null;
        }

        @Override
        public EncString getData() {
            return authCode_;
        }

        @Override
        public IHardwareType<?> getSourceType() {
            return null;
        }

        @Override
        public boolean isError() {
            return false;
        }

    }
}
