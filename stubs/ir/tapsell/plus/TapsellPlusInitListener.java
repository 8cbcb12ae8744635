// Stand-in for the Tapsell Plus ad SDK's listener.
package ir.tapsell.plus;

import ir.tapsell.plus.model.*;

public interface TapsellPlusInitListener {
    void onInitializeSuccess(AdNetworks adNetworks);

    void onInitializeFailed(AdNetworks adNetworks, AdNetworkError adNetworkError);
}
