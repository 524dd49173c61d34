/*
 * Enums matched with the server: RoomStatus by ordinal, PlayType by name in the playAddress query.
 */
package com.renravia.jsplayersdk.liveapi.service.model.server.base;

public class Const {

    // The ordinals are the server's codes.
    public enum RoomStatus {
        Live, Vod
    }

    public enum PlayType {
        Live, Vod
    }
}
