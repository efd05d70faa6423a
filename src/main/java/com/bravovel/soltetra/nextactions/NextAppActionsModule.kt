/*
 * Declares NextAppActionsModule, a class with no members.
 */
package com.bravovel.soltetra.nextactions

class NextAppActionsModule
