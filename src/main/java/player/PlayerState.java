/*
 * Extends BasePlayer over a PlaybackHost and builds two byte readers at construction, one over
 * NalUnits.START_CODE and one with argument 4, alongside plain state fields.
 */
package player;

import nal.NalUnits;

import playback.PlaybackHost;

import util.ByteArrayReader;

public abstract class PlayerState extends BasePlayer {

    public final ByteArrayReader nalStartCode;
    public int isReady;
    public boolean isIdle;
    public int pendingCount;
    public boolean maxQueueSize;
    public final ByteArrayReader readyQueue;

    public PlayerState(PlaybackHost host) {
        super(host);
        this.nalStartCode = new ByteArrayReader(NalUnits.START_CODE);
        this.readyQueue = new ByteArrayReader(4);
    }
}
