package com.bravovel.soltetra.server

/** Runs the network jobs; started as a lifecycle observer of the process. */
interface NetworkJobExecutor
