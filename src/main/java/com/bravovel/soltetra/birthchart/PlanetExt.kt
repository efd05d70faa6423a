/*
 * Maps each planet value to the drawable shown as a reading card's planet icon;
 * BirthChartView.setReadingData calls it.
 */
package com.bravovel.soltetra.birthchart

import com.bravovel.soltetra.R
import com.bravovel.soltetra.server.BirthChartDetail

fun BirthChartDetail.Planet.pictureRes(): Int =
    when (this) {
        BirthChartDetail.Planet.SUN -> R.drawable.birth_chart_ic_sun_link
        BirthChartDetail.Planet.MOON -> R.drawable.birth_chart_ic_moon_link
        BirthChartDetail.Planet.MERCURY -> R.drawable.birth_chart_ic_mercury_link
        BirthChartDetail.Planet.VENUS -> R.drawable.birth_chart_ic_venus_link
        BirthChartDetail.Planet.MARS -> R.drawable.birth_chart_ic_mars_link
        BirthChartDetail.Planet.JUPITER -> R.drawable.birth_chart_ic_jupiter_link
        BirthChartDetail.Planet.SATURN -> R.drawable.birth_chart_ic_saturn_link
        BirthChartDetail.Planet.ASCENDANT -> R.drawable.birth_chart_ic_ascedant_link
        BirthChartDetail.Planet.RAHU -> R.drawable.birth_chart_ic_rahu_link
        BirthChartDetail.Planet.KETU -> R.drawable.birth_chart_ic_ketu_link
    }
