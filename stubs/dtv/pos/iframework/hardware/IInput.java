// Stand-in for the host point-of-sale framework's IInput, for this project: data read from an input device.
package dtv.pos.iframework.hardware;

import dtv.util.crypto.EncString;

public interface IInput {

    Object getAdditionalInformation(String argInformationKey);

    EncString getData();

    IHardwareType<?> getSourceType();

    boolean isError();
}
