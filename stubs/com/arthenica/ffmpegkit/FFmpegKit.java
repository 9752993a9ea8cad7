// Stand-in for FFmpegKit (com.arthenica.ffmpegkit, native ffmpeg): no ffmpeg here, so every run ends with a failing return code.
package com.arthenica.ffmpegkit;

public class FFmpegKit {

    public static FFmpegSession executeWithArguments(String[] arguments) {
        return new FFmpegSession(arguments, new ReturnCode(ReturnCode.FAILURE), "ffmpeg is not available");
    }

    public static FFmpegSession execute(String command) {
        return executeWithArguments(command.split(" "));
    }
}
