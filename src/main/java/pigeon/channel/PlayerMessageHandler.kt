/*
 * Dispatches one player-channel message to the player layer and sends back exactly one encoded
 * reply. Each branch of onMessage decodes positional arguments from the incoming list, looks up
 * the player by session and player id through the manager held by PlayerApiImpl, and runs a task
 * on that player's runner. Operations 6 and 11 differ: 6 calls createPlayer without reading the
 * message, and 11 releases the player without using the runner. Success values go through
 * ReplyEncoder.wrapValue. Any Throwable raised inside the try becomes a three-element error list
 * instead.
 */
package pigeon.channel

import app.playback.PipSettingTask
import app.playback.PlaybackStateTask
import app.playback.SeekAction
import app.playback.SelectionTask
import app.playback.SetPlaybackSpeedAction
import app.playback.SetSourceAction
import channel.PlayerSourceMessage
import pigeon.channel.BufferProfile as PlayerSourceOptions
import pigeon.channel.PlayerOptions as PlayerConfiguration
import io.flutter.plugin.common.BasicMessageChannel
import player.PlayerApiImpl
import replies.ReplyEncoder
import support.ChannelNames

// Serves one API call of the player channel, chosen by [operation].
class PlayerMessageHandler(
    val api: PlayerApi,
    val operation: Int
) : BasicMessageChannel.MessageHandler<Any?> {
    /**
     * The handler's fixed operation value picks the branch, not the message contents. Argument
     * casts run before each try block. A message of the wrong shape or element type therefore
     * throws out of this method without calling reply, while failures from the lookup or the task
     * become error replies.
     */
    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        // Operations 0 to 13 have their own branches. Every other value, including negatives,
        // falls through to the seek branch at the end.
        when (operation) {
            0 -> {
                // Generic casts are erased, so this only checks that the message is a List. Each
                // element is checked by its own cast below.
                val args = message as List<Any?>
                // The element must already be a boxed Long. An Integer holding the same number
                // would fail this cast.
                val sessionId = args[0] as Long
                val playerId = args[1] as Long
                // The try yields the reply list, so success and failure both reach the single
                // reply call below.
                val wrapped: List<Any?> = try {
                    // The api cast sits inside the try. If api is some other PlayerApi, the
                    // ClassCastException becomes an error reply whose first element is
                    // "ClassCastException".
                    val manager = (api as PlayerApiImpl).playerManager
                    // The lookup is inside the try, so a failed lookup is reported to the caller
                    // rather than thrown.
                    val player = manager.getPlayer(sessionId, playerId)
                    // The manager and both ids are passed into the task together with the player.
                    // The trailing number picks the task's variant; the branches use 0, 1, 2 and
                    // 3.
                    player.runner.run(PlaybackStateTask(manager, player, sessionId, playerId, 2))
                    // The task's return value is ignored here, and the caller receives the wrapped
                    // null.
                    ReplyEncoder.wrapValue(null)
                } catch (exception: Throwable) {
                    // Catching Throwable also traps JVM Errors, so the caller gets a reply even
                    // then.
                    if (exception is PlatformError) {
                        // A PlatformError supplies its own code, message and details as the three
                        // elements, in that order.
                        listOf(exception.code, exception.message, exception.details)
                    } else {
                        // Other throwables become the class simple name, then toString(), then the
                        // string returned by appendCauseAndStackTrace. That call is seeded with a
                        // builder starting "Cause: " and the ", Stacktrace: " separator. An
                        // IllegalStateException would give "IllegalStateException" first.
                        listOf(exception.javaClass.simpleName, exception.toString(),
                            ChannelNames.appendCauseAndStackTrace(exception, StringBuilder("Cause: "), ", Stacktrace: ", exception))
                    }
                }

                // Reply is called once per handled message, whether the result was success or
                // error.
                reply.reply(wrapped);
            }
            // Same flow as operation 0, with PlaybackStateTask variant 3 instead of 2.
            1 -> {
                val args = message as List<Any?>
                val sessionId = args[0] as Long
                val playerId = args[1] as Long
                val wrapped: List<Any?> = try {
                    val manager = (api as PlayerApiImpl).playerManager
                    val player = manager.getPlayer(sessionId, playerId)
                    // Only this trailing variant number separates the branches at operations 0, 1,
                    // 8 and 13.
                    player.runner.run(PlaybackStateTask(manager, player, sessionId, playerId, 3))
                    ReplyEncoder.wrapValue(null)
                } catch (exception: Throwable) {
                    if (exception is PlatformError) {
                        listOf(exception.code, exception.message, exception.details)
                    } else {
                        listOf(exception.javaClass.simpleName, exception.toString(),
                            ChannelNames.appendCauseAndStackTrace(exception, StringBuilder("Cause: "), ", Stacktrace: ", exception))
                    }
                }

                reply.reply(wrapped);
            }
            // A third argument is read here and passed to SeekAction with variant 1.
            2 -> {
                val args = message as List<Any?>
                val sessionId = args[0] as Long
                val playerId = args[1] as Long
                // The third element must be a Long. Operation 0 and the fallback branch read the
                // same slot.
                val positionMs = args[2] as Long
                val wrapped: List<Any?> = try {
                    val manager = (api as PlayerApiImpl).playerManager
                    val player = manager.getPlayer(sessionId, playerId)
                    // The fallback branch passes variant 0 to SeekAction, while this one passes
                    // variant 1.
                    player.runner.run(SeekAction(manager, player, sessionId, playerId, positionMs, 1))
                    ReplyEncoder.wrapValue(null)
                } catch (exception: Throwable) {
                    if (exception is PlatformError) {
                        listOf(exception.code, exception.message, exception.details)
                    } else {
                        listOf(exception.javaClass.simpleName, exception.toString(),
                            ChannelNames.appendCauseAndStackTrace(exception, StringBuilder("Cause: "), ", Stacktrace: ", exception))
                    }
                }

                reply.reply(wrapped);
            }
            // Operations 3 and 9 both run PipSettingTask with a Boolean third argument, and differ
            // only in the trailing variant.
            3 -> {
                val args = message as List<Any?>
                val sessionId = args[0] as Long
                val playerId = args[1] as Long
                // The flag must be a non-null Boolean, otherwise the cast throws before the try.
                val looping = args[2] as Boolean
                val wrapped: List<Any?> = try {
                    val manager = (api as PlayerApiImpl).playerManager
                    val player = manager.getPlayer(sessionId, playerId)
                    // Variant 1 here, variant 0 at operation 9. The flag is passed through
                    // unchanged.
                    player.runner.run(PipSettingTask(manager, player, sessionId, playerId, looping, 1))
                    ReplyEncoder.wrapValue(null)
                } catch (exception: Throwable) {
                    if (exception is PlatformError) {
                        listOf(exception.code, exception.message, exception.details)
                    } else {
                        listOf(exception.javaClass.simpleName, exception.toString(),
                            ChannelNames.appendCauseAndStackTrace(exception, StringBuilder("Cause: "), ", Stacktrace: ", exception))
                    }
                }

                reply.reply(wrapped);
            }
            // Operations 4 and 5 pass a map to SelectionTask, with variants 1 and 0.
            4 -> {
                val args = message as List<Any?>
                val sessionId = args[0] as Long
                val playerId = args[1] as Long
                // Only the Map type is checked, so key and value types reach SelectionTask
                // unchecked.
                val selectionJson = args[2] as Map<Any?, Any?>
                val wrapped: List<Any?> = try {
                    val manager = (api as PlayerApiImpl).playerManager
                    val player = manager.getPlayer(sessionId, playerId)
                    // Variant 1 is used here. Operation 5 sends the same arguments with 0, and
                    // operation 10 sends an options object with 2.
                    player.runner.run(SelectionTask(manager, player, sessionId, playerId, selectionJson, 1))
                    ReplyEncoder.wrapValue(null)
                } catch (exception: Throwable) {
                    if (exception is PlatformError) {
                        listOf(exception.code, exception.message, exception.details)
                    } else {
                        listOf(exception.javaClass.simpleName, exception.toString(),
                            ChannelNames.appendCauseAndStackTrace(exception, StringBuilder("Cause: "), ", Stacktrace: ", exception))
                    }
                }

                reply.reply(wrapped);
            }
            // Identical decoding to operation 4. Only the SelectionTask variant changes.
            5 -> {
                val args = message as List<Any?>
                val sessionId = args[0] as Long
                val playerId = args[1] as Long
                val selectionJson = args[2] as Map<Any?, Any?>
                val wrapped: List<Any?> = try {
                    val manager = (api as PlayerApiImpl).playerManager
                    val player = manager.getPlayer(sessionId, playerId)
                    player.runner.run(SelectionTask(manager, player, sessionId, playerId, selectionJson, 0))
                    ReplyEncoder.wrapValue(null)
                } catch (exception: Throwable) {
                    if (exception is PlatformError) {
                        listOf(exception.code, exception.message, exception.details)
                    } else {
                        listOf(exception.javaClass.simpleName, exception.toString(),
                            ChannelNames.appendCauseAndStackTrace(exception, StringBuilder("Cause: "), ", Stacktrace: ", exception))
                    }
                }

                reply.reply(wrapped);
            }
            // No arguments are decoded, so the message may be null or any value.
            6 -> {
                val wrapped: List<Any?> = try {
                    // The value from createPlayer is wrapped as it is, with no conversion to Long.
                    ReplyEncoder.wrapValue((api as PlayerApiImpl).createPlayer())
                } catch (exception: Throwable) {
                    if (exception is PlatformError) {
                        listOf(exception.code, exception.message, exception.details)
                    } else {
                        listOf(exception.javaClass.simpleName, exception.toString(),
                            ChannelNames.appendCauseAndStackTrace(exception, StringBuilder("Cause: "), ", Stacktrace: ", exception))
                    }
                }

                reply.reply(wrapped);
            }
            // A Double third argument goes to SetPlaybackSpeedAction, which takes no variant
            // number.
            7 -> {
                val args = message as List<Any?>
                val sessionId = args[0] as Long
                val playerId = args[1] as Long
                // A boxed Float or Integer fails this cast. For example, 1.0 must arrive as a
                // Double, not as 1.
                val speed = args[2] as Double
                val wrapped: List<Any?> = try {
                    val manager = (api as PlayerApiImpl).playerManager
                    val player = manager.getPlayer(sessionId, playerId)
                    player.runner.run(SetPlaybackSpeedAction(manager, player, sessionId, playerId, speed))
                    ReplyEncoder.wrapValue(null)
                } catch (exception: Throwable) {
                    if (exception is PlatformError) {
                        listOf(exception.code, exception.message, exception.details)
                    } else {
                        listOf(exception.javaClass.simpleName, exception.toString(),
                            ChannelNames.appendCauseAndStackTrace(exception, StringBuilder("Cause: "), ", Stacktrace: ", exception))
                    }
                }

                reply.reply(wrapped);
            }
            // Same flow as operation 0, with PlaybackStateTask variant 1.
            8 -> {
                val args = message as List<Any?>
                val sessionId = args[0] as Long
                val playerId = args[1] as Long
                val wrapped: List<Any?> = try {
                    val manager = (api as PlayerApiImpl).playerManager
                    val player = manager.getPlayer(sessionId, playerId)
                    player.runner.run(PlaybackStateTask(manager, player, sessionId, playerId, 1))
                    ReplyEncoder.wrapValue(null)
                } catch (exception: Throwable) {
                    if (exception is PlatformError) {
                        listOf(exception.code, exception.message, exception.details)
                    } else {
                        listOf(exception.javaClass.simpleName, exception.toString(),
                            ChannelNames.appendCauseAndStackTrace(exception, StringBuilder("Cause: "), ", Stacktrace: ", exception))
                    }
                }

                reply.reply(wrapped);
            }
            // Shares PipSettingTask with operation 3, here with variant 0.
            9 -> {
                val args = message as List<Any?>
                val sessionId = args[0] as Long
                val playerId = args[1] as Long
                val autoEnterEnabled = args[2] as Boolean
                val wrapped: List<Any?> = try {
                    val manager = (api as PlayerApiImpl).playerManager
                    val player = manager.getPlayer(sessionId, playerId)
                    player.runner.run(PipSettingTask(manager, player, sessionId, playerId, autoEnterEnabled, 0))
                    ReplyEncoder.wrapValue(null)
                } catch (exception: Throwable) {
                    if (exception is PlatformError) {
                        listOf(exception.code, exception.message, exception.details)
                    } else {
                        listOf(exception.javaClass.simpleName, exception.toString(),
                            ChannelNames.appendCauseAndStackTrace(exception, StringBuilder("Cause: "), ", Stacktrace: ", exception))
                    }
                }

                reply.reply(wrapped);
            }
            // Passes an options object, rather than the map that operations 4 and 5 use, to
            // SelectionTask with variant 2.
            10 -> {
                val args = message as List<Any?>
                val sessionId = args[0] as Long
                val playerId = args[1] as Long
                // The nullable cast lets null through. A non-null value of another type still
                // throws.
                val configuration = args[2] as PlayerConfiguration?
                val wrapped: List<Any?> = try {
                    val manager = (api as PlayerApiImpl).playerManager
                    val player = manager.getPlayer(sessionId, playerId)
                    player.runner.run(SelectionTask(manager, player, sessionId, playerId, configuration, 2))
                    ReplyEncoder.wrapValue(null)
                } catch (exception: Throwable) {
                    if (exception is PlatformError) {
                        listOf(exception.code, exception.message, exception.details)
                    } else {
                        listOf(exception.javaClass.simpleName, exception.toString(),
                            ChannelNames.appendCauseAndStackTrace(exception, StringBuilder("Cause: "), ", Stacktrace: ", exception))
                    }
                }

                reply.reply(wrapped);
            }
            // Releases the player directly through the manager, without going through the player's
            // runner.
            11 -> {
                val args = message as List<Any?>
                val sessionId = args[0] as Long
                val playerId = args[1] as Long
                val wrapped: List<Any?> = try {
                    val manager = (api as PlayerApiImpl).playerManager
                    // getPlayer is evaluated first, so an unknown id fails before releasePlayer
                    // runs. The second argument is always true on this path.
                    manager.releasePlayer(manager.getPlayer(sessionId, playerId), true)
                    ReplyEncoder.wrapValue(null)
                } catch (exception: Throwable) {
                    if (exception is PlatformError) {
                        listOf(exception.code, exception.message, exception.details)
                    } else {
                        listOf(exception.javaClass.simpleName, exception.toString(),
                            ChannelNames.appendCauseAndStackTrace(exception, StringBuilder("Cause: "), ", Stacktrace: ", exception))
                    }
                }

                reply.reply(wrapped);
            }
            // One of two branches whose task result is returned to the caller as a Long.
            12 -> {
                val args = message as List<Any?>
                val sessionId = args[0] as Long
                val playerId = args[1] as Long
                // Six arguments are expected in this order: session id, player id, source, start
                // position, optional options, autoplay flag. Only options may be null.
                val source = args[2] as PlayerSourceMessage
                // Must be a non-null Long. Index 3 follows the order given in the existing note.
                val startAtMs = args[3] as Long
                // PlayerSourceOptions is an import alias for BufferProfile.
                val options = args[4] as PlayerSourceOptions?
                val autoPlay = args[5] as Boolean
                val wrapped: List<Any?> = try {
                    val manager = (api as PlayerApiImpl).playerManager
                    val player = manager.getPlayer(sessionId, playerId)
                    // The runner's result must be a Number. An Int 5 becomes 5L. A null or
                    // non-numeric result makes the cast throw, and the catch turns that into an
                    // error reply.
                    ReplyEncoder.wrapValue(
                        (player.runner.run(
                            SetSourceAction(manager, player, sessionId, playerId, startAtMs, options, source, autoPlay)
                        ) as Number).toLong()
                    )
                } catch (exception: Throwable) {
                    if (exception is PlatformError) {
                        listOf(exception.code, exception.message, exception.details)
                    } else {
                        listOf(exception.javaClass.simpleName, exception.toString(),
                            ChannelNames.appendCauseAndStackTrace(exception, StringBuilder("Cause: "), ", Stacktrace: ", exception))
                    }
                }

                reply.reply(wrapped);
            }
            // Reads only the two ids and returns a Long result.
            13 -> {
                val args = message as List<Any?>
                val sessionId = args[0] as Long
                val playerId = args[1] as Long
                val wrapped: List<Any?> = try {
                    val manager = (api as PlayerApiImpl).playerManager
                    val player = manager.getPlayer(sessionId, playerId)
                    // PlaybackStateTask variant 0 is the only variant here whose result is used.
                    // It goes through the same Number-to-Long conversion as operation 12, so 42 as
                    // an Int becomes 42L.
                    ReplyEncoder.wrapValue(
                        (player.runner.run(PlaybackStateTask(manager, player, sessionId, playerId, 0)) as Number).toLong()
                    )
                } catch (exception: Throwable) {
                    if (exception is PlatformError) {
                        listOf(exception.code, exception.message, exception.details)
                    } else {
                        listOf(exception.javaClass.simpleName, exception.toString(),
                            ChannelNames.appendCauseAndStackTrace(exception, StringBuilder("Cause: "), ", Stacktrace: ", exception))
                    }
                }

                reply.reply(wrapped);
            }
            else -> {
                // Every operation value above 13 or below 0 is handled here as a seek with variant
                // 0.
                val args = message as List<Any?>
                val sessionId = args[0] as Long
                val playerId = args[1] as Long
                // The third Long is passed in the same slot where operation 2 passes its position.
                val requestId = args[2] as Long
                val wrapped: List<Any?> = try {
                    val manager = (api as PlayerApiImpl).playerManager
                    val player = manager.getPlayer(sessionId, playerId)
                    // Variant 0 distinguishes this call from operation 2's SeekAction.
                    player.runner.run(SeekAction(manager, player, sessionId, playerId, requestId, 0))
                    ReplyEncoder.wrapValue(null)
                } catch (exception: Throwable) {
                    if (exception is PlatformError) {
                        listOf(exception.code, exception.message, exception.details)
                    } else {
                        listOf(exception.javaClass.simpleName, exception.toString(),
                            ChannelNames.appendCauseAndStackTrace(exception, StringBuilder("Cause: "), ", Stacktrace: ", exception))
                    }
                }

                // Like every branch, this replies once, with either the wrapped null or the error
                // list.
                reply.reply(wrapped);
            }
        }
    }
}
