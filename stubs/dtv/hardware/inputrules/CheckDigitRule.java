// Stand-in for the host point-of-sale framework's CheckDigitRule, for this project: the input must be digits whose
// weighted sum (from the right, every second digit doubled and its digits added) is a multiple of
// the modulus; with 10 that is the Luhn check.
package dtv.hardware.inputrules;

import dtv.pos.iframework.hardware.IInput;
import dtv.util.crypto.EncString;

public class CheckDigitRule extends AbstractInputRule {

    private final int modulus_;

    public CheckDigitRule(int argModulus) {
        modulus_ = argModulus;
    }

    @Override
    protected boolean checkRuleImpl(IInput argInput) {
        String digits = EncString.getSensitiveData(argInput.getData());
        if ((digits == null) || !digits.matches("\\d+")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int digit = digits.charAt(digits.length() - 1 - i) - '0';
            if ((i % 2) == 1) {
                digit *= 2;
                digit = (digit / 10) + (digit % 10);
            }
            sum += digit;
        }
        return (sum % modulus_) == 0;
    }
}
