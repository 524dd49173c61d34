/*
 * Gson-parsed answer of liveroom/playAddress; hls is null when the reply lacks it.
 */
package com.renravia.jsplayersdk.liveapi.service.model.server;

public class PlayAddressResponse {
    // HLS address to play
    private String hls;

    public String getHls() {
        return hls;
    }
}
