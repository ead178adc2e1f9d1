/*
 * Has no members, so nothing here runs or holds state.
 */
package com.branolix.voicetrans.app;

public final class VoiceTransApp_ComponentTreeDeps {
}
