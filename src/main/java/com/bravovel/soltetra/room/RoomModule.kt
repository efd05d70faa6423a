package com.bravovel.soltetra.room

/**
 * Holds no state; RoomModule_ProvideSoltetraDatabaseFactory takes an instance as its first argument.
 */
class RoomModule
