/*
 * One Gson-parsed entry of a room's lives; liveID is null when absent.
 */
package com.renravia.jsplayersdk.liveapi.service.model.server;

/**
 * One live of a room.
 */
public class LiveTaskEntity {
    private Long liveID;

    public Long getLiveID() {
        return liveID;
    }
}
