/*
 * Stand-in for the engine's helper libraries (fmodex, vfs, fmodevent, tersafe, NativeRQD). The
 * real ones are not part of this project; RedGame only needs them to load.
 */
