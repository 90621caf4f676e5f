package pigeon.channel

/** The sheyda_player host API that the plugin registers one [PlayerMessageHandler] per operation for. */
interface PlayerApi
