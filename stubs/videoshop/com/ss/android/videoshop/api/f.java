// Stand-in for the videoshop player SDK (not served): the engine factory under its obfuscated name.
package com.ss.android.videoshop.api;

public interface f extends EngineFactory {
}
