/*
 * Encodes and decodes the custom player types carried over Flutter platform channels by adding
 * extra type tags to the standard codec. The constructor's kind picks a table. Kinds 0, 1 and 3
 * add nothing. Kind 2 knows three player types under tags 129 to 131. Every other kind knows
 * twelve types under tags 129 to 140. Because the two tables reuse the same tags, both ends of a
 * channel must use the same kind. Reading and writing both recurse through these overrides, so
 * custom values nested inside lists are tagged and restored too.
 */
package unnamed

import io.flutter.plugin.common.StandardMessageCodec
import pigeon.PlaybackState
import pigeon.PlayerHandle
import pigeon.PlayerSnapshot
import pigeon.channel.BufferProfile
import pigeon.channel.MediaSource
import pigeon.channel.PlayerOptions
import pigeon.channel.PlayerState
import channel.FallbackPolicyMessage
import channel.PlayerEnumMessage
import channel.PlayerPlaybackStateMessage
import channel.PlayerRangeMessage
import channel.PlayerSourceMessage
import channel.PlayerSourceTypeMessage
import channel.SourceSwitchedMessage
import channel.SourceSwitchedReasonMessage
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

// Codec shared by several channels; kind selects which custom types are handled.
class PigeonMessageCodec(
    val kind: Int,
) : StandardMessageCodec() {

    /**
     * The standard codec has already consumed the tag byte and passes it as a signed byte, so tag
     * 129 arrives as 129 - 256 = -127 and tag 140 as -116. Tags not matched here fall through to
     * the standard types.
     */
    public override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
        when (kind) {
            0 -> return super.readValueOfType(type, buffer)

            1 -> return super.readValueOfType(type, buffer)

            // Kind 2 returns from its own branch, so it never reaches the twelve-type table below,
            // even for tags it does not handle itself.
            2 -> {
                if (type == (-127).toByte()) {
                    // Enums travel as their code in a Long. The code is narrowed to Int and
                    // matched against each constant's code, so an unknown code or a null payload
                    // yields null rather than an error.
                    val value = (readValue(buffer) as Long?)?.toInt()
                    return value?.let { code ->
                        PlaybackState.values().find { it.code == code }
                    }
                }
                if (type == (-126).toByte()) {
                    // Class values travel as a list of fields. A payload that is not a list yields
                    // null, while a list that is too short or holds the wrong element types
                    // throws.
                    val result = readValue(buffer) as? List<Any?>
                    return result?.let {
                        PlayerHandle(
                            (it[0] as Long),
                            (it[1] as Long),
                            (it[2] as Long)
                        )
                    }
                }
                if (type == (-125).toByte()) {
                    val result = readValue(buffer) as? List<Any?>
                    return result?.let {
                        // Element 2 is already a PlaybackState because readValue dispatches its
                        // nested tag through this same method. Elements 4 and 5 may be null.
                        PlayerSnapshot(
                            (it[0] as Long),
                            (it[1] as Long),
                            it[2] as PlaybackState,
                            (it[3] as Long),
                            it[4].let { (it as Long?) },
                            it[5].let { (it as String?) },
                            (it[6] as kotlin.Boolean)
                        )
                    }
                }
                return super.readValueOfType(type, buffer)
            }

            3 -> return super.readValueOfType(type, buffer)
        }

        // Reached only for kinds outside 0 to 3.
        if (type == (-127).toByte()) {
            val value = (readValue(buffer) as Long?)?.toInt()
            return value?.let { code ->
                PlayerSourceTypeMessage.values().find { it.code == code }
            }
        }
        if (type == (-126).toByte()) {
            val value = (readValue(buffer) as Long?)?.toInt()
            return value?.let { code ->
                FallbackPolicyMessage.values().find { it.code == code }
            }
        }
        if (type == (-125).toByte()) {
            val value = (readValue(buffer) as Long?)?.toInt()
            return value?.let { code ->
                BufferProfile.values().find { it.code == code }
            }
        }
        if (type == (-124).toByte()) {
            val value = (readValue(buffer) as Long?)?.toInt()
            return value?.let { code -> PlayerState.values().find { it.code == code } }
        }
        if (type == (-123).toByte()) {
            val value = (readValue(buffer) as Long?)?.toInt()
            return value?.let { code ->
                PlayerPlaybackStateMessage.values().find { it.code == code }
            }
        }
        if (type == (-122).toByte()) {
            val value = (readValue(buffer) as Long?)?.toInt()
            return value?.let { code ->
                SourceSwitchedReasonMessage.values().find { it.code == code }
            }
        }
        if (type == (-121).toByte()) {
            val value = (readValue(buffer) as Long?)?.toInt()
            return value?.let { code ->
                PlayerEnumMessage.values().find { it.code == code }
            }
        }
        // Fields are read by position, so this order must mirror the writer's list. Element 0 was
        // decoded to an enum by its own tag. Element 3 is an optional map whose keys and values
        // may each be null.
        if (type == (-120).toByte()) {
            val result = readValue(buffer) as? List<Any?>
            return result?.let {
                PlayerSourceMessage(
                    it[0] as PlayerSourceTypeMessage,
                    (it[1] as kotlin.String),
                    it[2] as kotlin.String?,
                    it[3] as kotlin.collections.Map<kotlin.String?, kotlin.String?>?,
                    it[4] as FallbackPolicyMessage
                )
            }
        }
        if (type == (-119).toByte()) {
            val result = readValue(buffer) as? List<Any?>
            return result?.let {
                PlayerRangeMessage(
                    (it[0] as Long),
                    (it[1] as Long),
                    (it[2] as Long)
                )
            }
        }
        if (type == (-118).toByte()) {
            val result = readValue(buffer) as? List<Any?>
            return result?.let {
                // Thirteen fields are read by position. Elements 3 and 4 arrive already decoded to
                // enums by their own tags, and elements 8, 10, 11 and 12 may be null.
                MediaSource(
                    (it[0] as Long),
                    (it[1] as Long),
                    (it[2] as Long),
                    it[3] as PlayerState,
                    it[4] as PlayerPlaybackStateMessage,
                    (it[5] as kotlin.Boolean),
                    (it[6] as Long),
                    (it[7] as Long),
                    it[8].let { (it as Long?) },
                    (it[9] as kotlin.Boolean),
                    it[10].let { (it as String?) },
                    it[11].let { (it as String?) },
                    it[12].let { (it as Long?) },
                )
            }
        }
        if (type == (-117).toByte()) {
            val result = readValue(buffer) as? List<Any?>
            return result?.let {
                SourceSwitchedMessage(
                    it[0] as SourceSwitchedReasonMessage,
                    it[1] as PlayerSourceTypeMessage,
                    (it[2] as kotlin.Boolean),
                    (it[3] as kotlin.Boolean)
                )
            }
        }
        if (type == (-116).toByte()) {
            val result = readValue(buffer) as? List<Any?>
            return result?.let {
                PlayerOptions(
                    it[0] as kotlin.String,
                    it[1] as kotlin.String?,
                    it[2] as kotlin.String?,
                    (it[3] as kotlin.Boolean),
                    (it[4] as kotlin.Boolean),
                    (it[5] as kotlin.Boolean),
                    (it[6] as kotlin.Boolean)
                )
            }
        }
        // Unknown tags reach the standard codec, which rejects tags it does not know.
        return super.readValueOfType(type, buffer)
    }

    /**
     * Each custom value is written as one tag byte followed by its payload. The payload write
     * calls this method again, so a Long or a list falls to the standard encoding while enums and
     * classes nested in it get their own tags.
     */
    public override fun writeValue(stream: ByteArrayOutputStream, value: Any?) {
        when (kind) {
            0 -> {
                super.writeValue(stream, value)
                return
            }

            1 -> {
                super.writeValue(stream, value)
                return
            }

            2 -> {
                when (value) {
                    is PlaybackState -> {
                        // The tag written here must match the signed value tested on read, so 129
                        // here pairs with -127 in readValueOfType.
                        stream.write(129)
                        writeValue(stream, value.code.toLong())
                    }
                    is PlayerHandle -> {
                        stream.write(130)
                        // List order defines the field positions the reader indexes, so reordering
                        // this list requires the same change in readValueOfType.
                        writeValue(stream, listOf(value.playerId, value.textureId, value.viewId))
                    }
                    is PlayerSnapshot -> {
                        stream.write(131)
                        writeValue(
                            stream,
                            listOf(
                                value.playerId,
                                value.textureId,
                                value.state,
                                value.position,
                                value.duration,
                                value.error,
                                value.isPlaying
                            )
                        )
                    }
                    else -> super.writeValue(stream, value)
                }
                // Returning here keeps kind 2 values away from the table below, whose tags overlap
                // with these.
                return
            }

            3 -> {
                super.writeValue(stream, value)
                return
            }
        }
        // For kinds outside 0 to 3, tags 129 to 135 carry enums sent as their code, and tags 136
        // to 140 carry classes sent as their toList output.
        when (value) {
            is PlayerSourceTypeMessage -> {
                stream.write(129)
                writeValue(stream, value.code.toLong())
            }
            is FallbackPolicyMessage -> {
                stream.write(130)
                writeValue(stream, value.code.toLong())
            }
            is BufferProfile -> {
                stream.write(131)
                writeValue(stream, value.code.toLong())
            }
            is PlayerState -> {
                stream.write(132)
                writeValue(stream, value.code.toLong())
            }
            is PlayerPlaybackStateMessage -> {
                stream.write(133)
                writeValue(stream, value.code.toLong())
            }
            is SourceSwitchedReasonMessage -> {
                stream.write(134)
                writeValue(stream, value.code.toLong())
            }
            is PlayerEnumMessage -> {
                stream.write(135)
                writeValue(stream, value.code.toLong())
            }
            is PlayerSourceMessage -> {
                stream.write(136)
                // The reader expects element 0 of this list to be a PlayerSourceTypeMessage, which
                // is itself tagged 129 when written recursively.
                writeValue(stream, value.toList())
            }
            is PlayerRangeMessage -> {
                stream.write(137)
                writeValue(stream, value.toList())
            }
            is MediaSource -> {
                stream.write(138)
                writeValue(stream, value.toList())
            }
            is SourceSwitchedMessage -> {
                stream.write(139)
                writeValue(stream, value.toList())
            }
            is PlayerOptions -> {
                stream.write(140)
                writeValue(stream, value.toList())
            }
            else -> super.writeValue(stream, value)
        }
    }
}
