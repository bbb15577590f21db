/*
 * Stand-in for the Huawei player SDK's property keys (not served by any registry): the keys the
 * player fragment passes to DmpPlayer.setProperties.
 */
package com.huawei.playerinterface.parameter;

public enum HASetParam {
    VIDEO_TYPE, TSTV_LENGTH, DEFAULT_BUFFER_SIZE, SCALE_MODE, HISTORY_PLAY_POINT
}
