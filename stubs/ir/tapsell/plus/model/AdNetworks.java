// Stand-in for the Tapsell Plus ad SDK.
package ir.tapsell.plus.model;

public class AdNetworks {
}
