/*
 * Runs one of two player-state updates on a VideoPlayer, chosen by kind. Kind 0 finishes a pending
 * seek for command 1. Any other kind maps command codes 1 to 4 onto the PlayerState machine, and
 * other codes change nothing. Both paths do nothing once the player is disposed. Each branch
 * updates the pending fields and state, then sends a snapshot through PlayerEventDispatcher when
 * the state moves or a pending operation completes.
 */
package app.playback;

import g0.D_2;
import pigeon.channel.PlayerState;

public final class StateAction implements o3.a_2 {
    public final int kind;
    public final VideoPlayer state;
    public final int command;
    public final PlayerEventDispatcher owner;

    public StateAction(VideoPlayer state, int command, PlayerEventDispatcher owner, int kind) {

        this.kind = kind;
        this.state = state;
        this.command = command;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // Kind 0 acts only for command 1, only while a request is pending, and not while
                // the player is disposing.
                if (!state.isDisposed && state.state != PlayerState.DISPOSING && command == 1 && state.pendingRequest != null) {
                    PlayerEventDispatcher.finishPendingSeek(state, owner);
                }
                return b3.i_2.a;
            }
            default: {
                D_2 player = state.player;
                if (!state.isDisposed) {
                    if (command != 1) {
                        if (command != 2) {
                            if (command != 3) {
                                // Command 4 drops any pending seek and pauses an active player;
                                // IDLE, READY, PAUSED and disposal states stay unchanged, with no
                                // snapshot sent.
                                if (command == 4) {
                                    state.pendingRequest = null;
                                    state.pendingToken = null;
                                    state.pendingSeekPosition = null;


                                    PlayerState current = state.state;


                                    if (current == PlayerState.PLAYING || current == PlayerState.BUFFERING || current == PlayerState.SEEKING) {

                                        state.state = PlayerState.PAUSED;

                                        owner.sendPlayerSnapshot(state);
                                    }

                                }
                            } else if (state.pendingPrepareId != null) {
                                // Command 3 with a prepare pending completes the prepare: it
                                // clears the id, calls player.y(true) if play was requested, then
                                // picks PLAYING when player.u0() is true and READY otherwise.
                                state.pendingPrepareId = null;


                                if (state.playRequested) {
                                    player.y(true);
                                }


                                state.state = player.u0() ? PlayerState.PLAYING : PlayerState.READY;

                                owner.sendPlayerSnapshot(state);

                            } else if (state.pendingRequest != null) {

                                // Because the prepare check runs first, a pending prepare wins
                                // over a pending seek for command 3.
                                PlayerEventDispatcher.finishPendingSeek(state, owner);
                            } else {
                                PlayerState current = state.state;

                                // With nothing pending, command 3 only refreshes states that are
                                // already live, so an IDLE player is not turned into READY.
                                if (current == PlayerState.READY || current == PlayerState.BUFFERING || current == PlayerState.PLAYING || current == PlayerState.PAUSED || current == PlayerState.SEEKING) {

                                    state.state = player.u0() ? PlayerState.PLAYING : PlayerState.READY;


                                    owner.sendPlayerSnapshot(state);
                                }

                            }
                        } else if (state.pendingRequest != null) {


                            // Command 2 with a pending seek forces SEEKING and sends a snapshot
                            // even when the state was already SEEKING.
                            PlayerState current = state.state;


                            if (current != PlayerState.SEEKING) {

                                state.state = PlayerState.SEEKING;
                            }


                            owner.sendPlayerSnapshot(state);

                        } else if (state.pendingPrepareId != null) {
                            // A pending prepare shows BUFFERING regardless of the current state.
                            state.state = PlayerState.BUFFERING;
                            owner.sendPlayerSnapshot(state);

                        } else {
                            PlayerState current = state.state;
                            // Without pending work, only live states move to BUFFERING; for
                            // example, IDLE stays IDLE and no snapshot is sent.
                            if (current == PlayerState.READY || current == PlayerState.PLAYING || current == PlayerState.PAUSED || current == PlayerState.BUFFERING || current == PlayerState.SEEKING) {

                                state.state = PlayerState.BUFFERING;


                                owner.sendPlayerSnapshot(state);
                            }
                        }
                    } else {
                        // Command 1 discards the pending seek. The player becomes IDLE only when
                        // no prepare is pending and it is not already idle or being disposed.
                        state.pendingRequest = null;
                        state.pendingToken = null;
                        state.pendingSeekPosition = null;
                        if (state.pendingPrepareId == null) {
                            PlayerState current = state.state;
                            if (current != PlayerState.IDLE && current != PlayerState.DISPOSING && current != PlayerState.DISPOSED) {

                                state.state = PlayerState.IDLE;


                                owner.sendPlayerSnapshot(state);
                            }
                        }
                    }
                }


                return b3.i_2.a;
            }
        }
    }
}
