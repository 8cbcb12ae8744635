/*
 * Marker types; EitaApi stores a TL_chatInvite_layer84 in Result.data for a left invite link.
 */
package ir.draralix.cafeeitaa.server.eitaapi;

public class TLRPC {
    public static class ChatInvite {
    }

    public static class TL_chatInvite_layer84 extends ChatInvite {
    }
}
