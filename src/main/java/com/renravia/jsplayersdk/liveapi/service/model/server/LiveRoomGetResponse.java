/*
 * Filled by Gson from the liveroom/get JSON, field by field under the same names.
 * LiveRoomPlayerHelper compares status and vodStatus between answers.
 */
package com.renravia.jsplayersdk.liveapi.service.model.server;

import java.util.ArrayList;
import java.util.List;

/**
 * A live room: its state and its recorded lives.
 */
public class LiveRoomGetResponse {
    // ordinal of Const.RoomStatus
    private int status;
    // ordinal of LiveRoomPlayerHelper.VodStatus
    private int vodStatus;
    /**
     * Starts as an empty list, so a reply without lives still yields an empty list.
     */
    private List<LiveTaskEntity> lives = new ArrayList<>();
    // poster address
    private String roomPic;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getVodStatus() {
        return vodStatus;
    }

    public List<LiveTaskEntity> getLives() {
        return lives;
    }

    public String getRoomPic() {
        return roomPic;
    }
}
