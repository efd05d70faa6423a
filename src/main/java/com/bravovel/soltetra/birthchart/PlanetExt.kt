package com.bravovel.soltetra.birthchart

import com.bravovel.soltetra.R
import com.bravovel.soltetra.server.BirthChartDetail

/**
 * Has no else branch, so adding a Planet value without mapping a drawable here stops compilation.
 * Resource names are used as spelled.
 */
fun BirthChartDetail.Planet.pictureRes(): Int =
    when (this) {
        BirthChartDetail.Planet.Sun -> R.drawable.birth_chart_ic_sun_link
        BirthChartDetail.Planet.Moon -> R.drawable.birth_chart_ic_moon_link
        BirthChartDetail.Planet.Mercury -> R.drawable.birth_chart_ic_mercury_link
        BirthChartDetail.Planet.Venus -> R.drawable.birth_chart_ic_venus_link
        BirthChartDetail.Planet.Mars -> R.drawable.birth_chart_ic_mars_link
        BirthChartDetail.Planet.Jupiter -> R.drawable.birth_chart_ic_jupiter_link
        BirthChartDetail.Planet.Saturn -> R.drawable.birth_chart_ic_saturn_link
        BirthChartDetail.Planet.Ascendant -> R.drawable.birth_chart_ic_ascedant_link
        BirthChartDetail.Planet.Rahu -> R.drawable.birth_chart_ic_rahu_link
        BirthChartDetail.Planet.Ketu -> R.drawable.birth_chart_ic_ketu_link
    }
