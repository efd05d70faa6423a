/*
 * Time spans: three single days around today, plus weekly, monthly and yearly ranges.
 */
package com.bravovel.soltetra.server

enum class Period {
    YESTERDAY, TODAY, TOMORROW, WEEKLY, MONTHLY, YEARLY
}
