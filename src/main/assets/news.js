// Bridge between a story page and the app. The page reports image taps and media events to the
// app through window.app_call.jsToOcWithPrams(json); the app calls callJS, callJSAudioPause and
// callJSAudioPlay.

function postToApp(message) {
    if (window.app_call && window.app_call.jsToOcWithPrams) {
        window.app_call.jsToOcWithPrams(JSON.stringify(message));
    }
}

function pauseAll(tagName) {
    var list = document.getElementsByTagName(tagName);
    for (var i = 0; i < list.length; i++) {
        if (!list[i].paused) {
            list[i].pause();
        }
    }
}

// The app starts its own sound or player (or leaves the page): the page stops its media.
function callJS() {
    pauseAll("video");
    pauseAll("audio");
}

// A page video started: the page's audio stops.
function callJSAudioPause() {
    pauseAll("audio");
}

// A page audio started: it keeps playing alone, so the page's videos stop.
function callJSAudioPlay() {
    pauseAll("video");
}

document.addEventListener("DOMContentLoaded", function () {
    // A tap on a body image opens the app's gallery on that image.
    var images = document.body.getElementsByTagName("img");
    var files = [];
    for (var i = 0; i < images.length; i++) {
        files.push(images[i].src);
    }
    for (var j = 0; j < images.length; j++) {
        (function (index) {
            images[index].addEventListener("click", function () {
                postToApp({type: "image_click", index: index, file: files});
            });
        })(j);
    }
});

// Media events do not bubble, so they are caught on the way down.
document.addEventListener("play", function (e) {
    var tag = e.target.tagName;
    if (tag === "VIDEO") {
        postToApp({type: "video_play"});
    } else if (tag === "AUDIO") {
        postToApp({type: "audio_play"});
    }
}, true);

document.addEventListener("pause", function (e) {
    var tag = e.target.tagName;
    if (tag === "VIDEO") {
        postToApp({type: "video_pause"});
    } else if (tag === "AUDIO") {
        postToApp({type: "audio_pause"});
    }
}, true);

// A page video going full screen reports its size, so the app can turn the screen to match.
function onFullscreenChange() {
    var element = document.fullscreenElement || document.webkitFullscreenElement;
    if (element && element.tagName === "VIDEO") {
        postToApp({
            type: "getPlayerMessage",
            message: {videoWidth: element.videoWidth, videoHeight: element.videoHeight}
        });
    }
}
document.addEventListener("fullscreenchange", onFullscreenChange);
document.addEventListener("webkitfullscreenchange", onFullscreenChange);
