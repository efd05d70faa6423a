package com.bravovel.soltetra

/** Marker for initializers run on activity creation. */
interface OnActivityCreateInitializer
