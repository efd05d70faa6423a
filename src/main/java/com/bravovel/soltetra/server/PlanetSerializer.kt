/*
 * Binds the shared enum-with-default serializer to Planet, passing SUN as the default.
 */
package com.bravovel.soltetra.server

object PlanetSerializer : CommonEnumWithDefaultSerializer<BirthChartDetail.Planet, BirthChartDetail.Planet>(
    BirthChartDetail.Planet::class,
    BirthChartDetail.Planet.SUN
)
