/*
 * Draws a birth chart card inside a FrameLayout. Once the card has a width, it places zodiac
 * icons, twelve number labels and planet icons in a ConstraintLayout by setting each view's
 * horizontal and vertical bias. setData groups the entries by house and turns each house number
 * into a HouseMatrix, which is an origin plus two step vectors in bias units. It turns each
 * planet's position within its house into a grid cell, and linearTrans maps that cell into the
 * house. The first call with data moves the planets out from the centre and scales the zodiac
 * icons up, while later calls jump straight to the end state. Both animators are kept in fields so
 * that a later setData call or detaching from the window cancels them.
 */
package com.bravovel.soltetra.birthchart

import android.annotation.SuppressLint
import android.animation.ValueAnimator
import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bravovel.soltetra.R
import com.bravovel.soltetra.birthchart.databinding.BirthChartItemBirthChartCardBinding
import com.bravovel.soltetra.birthchart.databinding.BirthChartItemCardNumbersBinding
import com.bravovel.soltetra.coreui.onClickWithDebounce
import com.bravovel.soltetra.server.BirthChartDetail.ChartZodiac
import com.bravovel.soltetra.server.BirthChartDetail.Planet
import kotlin.math.roundToInt

/**
 * Built from code with a Context only. In a StaggeredGridLayoutManager it always spans every
 * column (see setLayoutParams).
 */
class BirthChartCardView(
    context: Context
) : FrameLayout(context) {
    /**
     * Views of the inflated card. Planet and zodiac icons come from its cardsIcons part through
     * findingPlanet and findingZodiac.
     */
    private val binding: BirthChartItemBirthChartCardBinding
    /**
     * True after a setData call that had data, and it decides whether the next call animates. An
     * empty list resets it, so the next non-empty call animates again.
     */
    private var animated = false
    /**
     * Planet move animator from the last animated setData, kept so it can be cancelled.
     */
    private var valueAnimator: ValueAnimator? = null
    /**
     * Zodiac scale animator from the last animated setData, kept so it can be cancelled.
     */
    private var valueAnimatorZodiac: ValueAnimator? = null

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with attachToRoot false so the root view is returned; binding is made from it
        // and it is added below.
        val view = inflater.inflate(R.layout.birth_chart_item_birth_chart_card, this, false)
        binding = BirthChartItemBirthChartCardBinding.bind(view)
        // Lets the inflated child draw outside this view's own bounds.
        clipChildren = false
        addView(view)
    }

    /**
     * Receives the planet whose icon was tapped. It is read when the click happens, so it may be
     * assigned before or after setData.
     */
    var planetPressedCallback: ((Planet) -> Unit)? = null

    @SuppressLint("CheckResult")
    override fun onDetachedFromWindow() {
        // Stops the update listeners from writing to views once the card is off screen.
        valueAnimator?.cancel()
        valueAnimatorZodiac?.cancel()
        super.onDetachedFromWindow()
    }

    @SuppressLint("ResourceType", "CheckResult")
    fun setData(dataList: List<BirthChartData>) {
        // Read before animated changes, so it tells whether an earlier call already showed data.
        val wasAnimated = animated
        // Filled in the post block with each planet's target as Pair(vertical bias, horizontal
        // bias), both clamped to 0..1. The vertical value comes first.
        val planetBiasInfo = mutableMapOf<Planet, Pair<Float,Float>>()
        // An empty list hides the card and does no layout work.
        if (dataList.isEmpty()) {
            visibility = View.GONE
            animated = false
            return
        }
        animated = true
        visibility = View.VISIBLE

        // Rotates 1..12 to start at realStartHouse, e.g. 3 gives 3, 4, …, 12, 1, 2. This holds for
        // starts in 1..12, because Kotlin's % keeps a negative sign (a start of 0 yields 0 first).
        fun translateHousesToRealHouses(realStartHouse: Int): List<Int> =
            (0..11).map { (realStartHouse + it - 1) % 12 }.map { it + 1 }

        // Lists the enum's signs in order, starting at realStartZodiac and wrapping modulo 12, so
        // entry k is k signs after the start.
        fun translateZodiacsToHouses(realStartZodiac: ChartZodiac): List<ChartZodiac> =
            (0..11).map { (realStartZodiac.ordinal + it) % 12 }.map { ChartZodiac.values()[it] }

        // Deferred with post so that width is measured by the time it is read. The animators are
        // also created inside this block.
        post {
            // The first entry anchors the wheel: its house gets its own sign, and each following
            // house gets the next sign.
            val data = dataList.first()
            val zodiacSeq = translateZodiacsToHouses(data.zodiac)
            val houseSeq = translateHousesToRealHouses(data.house)
            // Planets keyed by house number. The order within a house's list is each planet's
            // index into the grid cells.
            val houseMap = dataList.groupBy { it.house }
            // Half the margin dimension, subtracted once per side below.
            val horizontalCardMargin =
                context.resources.getDimension(R.dimen.birth_chart_horizontalCardMargin).toInt() / 2

            var cardWidth = width
            // On tablets the card uses a percentage of the width, e.g. 80 and a width of 1000 give
            // 800.
            val isTablet = context.resources.getBoolean(R.bool.birth_chart_tablet)
            if (isTablet) {
                val tabletPercentNumeric = TypedValue()
                resources.getValue(
                    R.dimen.birth_chart_tablet_percent,
                    tabletPercentNumeric,
                    true
                )
                cardWidth =
                    (tabletPercentNumeric.float / 100.0f * cardWidth).roundToInt()
            }
            // Used only for icon sizes, since positions are biases. E.g. width 1000 and a 40 px
            // margin dimen give 1000 − 20·2 = 960, so zodiac icons are round(49.92) = 50 px.
            val dynamicViewDimension = (cardWidth - horizontalCardMargin * 2)
            val zodiacsIconDimension = (dynamicViewDimension * 0.052).roundToInt()

            // Pairs each house with its sign. Houses with 9 or more planets are skipped, so their
            // zodiac icon is left as it was.
            houseSeq.zip(zodiacSeq)
                .filter { (houseMap[it.first]?.size ?: 0) < 9 }
                .forEach { (house, zodiac) ->
                    val currentLayout = findingZodiac(zodiac)
                    // Hidden by scale; the zodiac animator or the wasAnimated branch later sets
                    // it.
                    currentLayout.scaleX = 0f
                    currentLayout.scaleY = 0f

                    (currentLayout.layoutParams as? ConstraintLayout.LayoutParams)?.let { layoutParams ->
                        when (house) {
                            // Fixed spot per house. Houses 1, 4, 7 and 10 sit close to the centre
                            // (bias 0.435 to 0.565), and the others sit near the edges.
                            1 -> {
                                layoutParams.horizontalBias = 0.565f
                                layoutParams.verticalBias = 0.5f
                            }

                            2 -> {
                                layoutParams.horizontalBias = 0.835f
                                layoutParams.verticalBias = 0.24f
                            }

                            3 -> {
                                layoutParams.horizontalBias = 0.765f
                                layoutParams.verticalBias = 0.165f
                            }

                            4 -> {
                                layoutParams.horizontalBias = 0.5f
                                layoutParams.verticalBias = 0.435f
                            }

                            5 -> {
                                layoutParams.horizontalBias = 0.24f
                                layoutParams.verticalBias = 0.165f
                            }

                            6 -> {
                                layoutParams.horizontalBias = 0.165f
                                layoutParams.verticalBias = 0.24f
                            }

                            7 -> {
                                layoutParams.horizontalBias = 0.435f
                                layoutParams.verticalBias = 0.5f
                            }

                            8 -> {
                                layoutParams.horizontalBias = 0.165f
                                layoutParams.verticalBias = 0.765f
                            }

                            9 -> {
                                layoutParams.horizontalBias = 0.24f
                                layoutParams.verticalBias = 0.835f
                            }

                            10 -> {
                                layoutParams.horizontalBias = 0.5f
                                layoutParams.verticalBias = 0.565f
                            }

                            11 -> {
                                layoutParams.horizontalBias = 0.765f
                                layoutParams.verticalBias = 0.835f
                            }

                            12 -> {
                                layoutParams.horizontalBias = 0.835f
                                layoutParams.verticalBias = 0.765f
                            }

                        }

                        currentLayout.visibility = View.VISIBLE
                        layoutParams.width = zodiacsIconDimension
                        layoutParams.height = zodiacsIconDimension
                        // Reassigning layoutParams requests a new layout; changing the fields
                        // alone does not.
                        currentLayout.layoutParams = layoutParams
                    }
                }

            // Places the number labels whether or not dataList fills those houses. The k-th enum
            // value (k from 0) picks its view via the when below and goes to grid index 0 of house
            // k+1.
            ChartZodiac.values().forEachIndexed { index, chartZodiac ->
                val binding =
                    BirthChartItemCardNumbersBinding.bind(binding.root.findViewById(R.id.cardsNumberContainer))
                val currentView = when (chartZodiac) {
                    ChartZodiac.ARIES -> binding.tv1
                    ChartZodiac.TAURUS -> binding.tv2
                    ChartZodiac.GEMINI -> binding.tv3
                    ChartZodiac.CANCER -> binding.tv4
                    ChartZodiac.LEO -> binding.tv5
                    ChartZodiac.VIRGO -> binding.tv6
                    ChartZodiac.LIBRA -> binding.tv7
                    ChartZodiac.SCORPIO -> binding.tv8
                    ChartZodiac.SAGITTARIUS -> binding.tv9
                    ChartZodiac.CAPRICORN -> binding.tv10
                    ChartZodiac.AQUARIUS -> binding.tv11
                    ChartZodiac.PISCES -> binding.tv12
                }
                val layoutParams = currentView.layoutParams as? ConstraintLayout.LayoutParams
                layoutParams?.let {
                    val houseNum = index + 1
                    val matrix = chooseHouseMatrix(houseNum)
                    // Houses 1, 4, 7 and 10 use the 3×3 square grid, and the rest use the triangle
                    // grid. E.g. house 1: squareIndex(0) = (1,1), linearTrans gives (0.15, 0), so
                    // the bias is (0.61 + 0.15, 0.5) = (0.76, 0.5), the same spot as the first
                    // planet in that house.
                    val translated =
                        if (houseNum == 1 || houseNum == 4 || houseNum == 7 || houseNum == 10) {
                            linearTrans(
                                matrix.iHead,
                                matrix.jHead,
                                squareIndex(0).let { (a, b) -> Pair(a.toFloat(), b.toFloat()) })
                        } else {
                            linearTrans(
                                matrix.iHead,
                                matrix.jHead,
                                triangleIndex(0).let { (a, b) -> Pair(a.toFloat(), b.toFloat()) })
                        }

                    // matrix.offset is the house origin; translated is the step from it.
                    val hBias = matrix.offset.first + translated.first
                    val vBias = matrix.offset.second + translated.second

                    layoutParams.horizontalBias = hBias
                    layoutParams.verticalBias = vBias
                    currentView.visibility = View.VISIBLE
                    currentView.layoutParams = layoutParams
                }

            }

            // Planets are 6.3% of the base, e.g. 960 gives round(60.48) = 60 px.
            val planetDimension = (dynamicViewDimension * 0.063).roundToInt()
            // Shift used for planets whose target bias leaves 0..1. It is half a planet less a
            // correction dimen.
            val translationDelta =
                ((planetDimension / 2f) - context.resources.getDimension(R.dimen.birth_chart_planet_position_correction))
            // Only planets present in dataList are sized, wired for clicks and positioned; other
            // planet icons keep their earlier state.
            houseMap.forEach { (house, planets) ->
                planets.forEachIndexed { indexInHouse, data ->
                    val currentView = findingPlanet(data.planet)
                    currentView.onClickWithDebounce {
                        planetPressedCallback?.invoke(data.planet)
                    }
                    (currentView.layoutParams as? ConstraintLayout.LayoutParams)?.let { layoutParams ->
                        layoutParams.width = planetDimension
                        layoutParams.height = planetDimension
                        val matrix = chooseHouseMatrix(house)
                        // E.g. house 2, index 0: triangleIndex(0) = (1,1), and linearTrans with i
                        // = (0.08, −0.09), j = (0, 0.08) gives (0.08, −0.01). The bias is then
                        // (0.95, 0.25).
                        val translated =
                            if (house == 1 || house == 4 || house == 7 || house == 10) {
                                linearTrans(matrix.iHead, matrix.jHead,
                                    squareIndex(indexInHouse)
                                        .let { (a, b) ->
                                            Pair(a.toFloat(), b.toFloat())
                                        })
                            } else {
                                linearTrans(matrix.iHead, matrix.jHead,
                                    triangleIndex(indexInHouse)
                                        .let { (a, b) ->
                                            Pair(a.toFloat(), b.toFloat())
                                        })
                            }
                        val hBias = matrix.offset.first + translated.first
                        val vBias = matrix.offset.second + translated.second
                        // Stored as vertical, horizontal. Clamping keeps the value valid as a
                        // bias, and the translation below stands in for the part cut off.
                        planetBiasInfo[data.planet] = Pair(
                            minOf(1f, maxOf(0f, vBias)),
                            minOf(1f, maxOf(0f, hBias))
                        )
                        // Start at the centre. The final bias comes either at once (wasAnimated)
                        // or through the planet animator.
                        layoutParams.horizontalBias = 0.5f
                        layoutParams.verticalBias = 0.5f
                        // A target bias outside 0..1 is clamped when stored. The overshoot is
                        // approximated by a fixed shift of translationDelta, whatever its size.
                        // Translation is reset first, so a view drops an earlier shift on later
                        // calls.
                        currentView.translationX = 0f
                        currentView.translationY = 0f
                        // E.g. house 2, index 7: triangleIndex(7) = (4,2) and linearTrans gives
                        // (0.16, 0.14), so hBias is 1.03. It is stored as 1 and shifted right by
                        // translationDelta, while vBias 0.40 needs no shift.
                        if (vBias < 0f) currentView.translationY = -translationDelta
                        if (vBias > 1f) currentView.translationY = translationDelta
                        if (hBias < 0f) currentView.translationX = -translationDelta
                        if (hBias > 1f) currentView.translationX = translationDelta
                        currentView.layoutParams = layoutParams
                    }
                }
            }
            // Any animators from an earlier call are stopped before this call either jumps or
            // starts new ones.
            valueAnimator?.cancel()
            valueAnimatorZodiac?.cancel()
            // Data was already shown, so the end state is applied without animation.
            if (wasAnimated) {
                dataList.forEach { data ->
                    val currentView = findingPlanet(data.planet)
                    val layoutParams = currentView.layoutParams as? ConstraintLayout.LayoutParams
                    // first holds the vertical bias. The 0 fallback is used only when a planet's
                    // layoutParams were not ConstraintLayout params above.
                    layoutParams?.verticalBias = planetBiasInfo[data.planet]?.first ?: 0f
                    layoutParams?.horizontalBias = planetBiasInfo[data.planet]?.second ?: 0f
                    currentView.layoutParams = layoutParams
                }
                // The same zodiac icons as made visible above. The pairs are in reverse order, so
                // the house is it.second.
                zodiacSeq.zip(houseSeq)
                    .filter { (houseMap[it.second]?.size ?: 0) < 9 }.forEach { (zodiac, _) ->
                        val currentLayout = findingZodiac(zodiac)
                        currentLayout.scaleX = 1f
                        currentLayout.scaleY = 1f
                    }
            } else {
                // Timeline from start: planets move from 300 to 1100 ms, and zodiac icons scale
                // from 1000 to 1500 ms.
                val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
                val animatorZodiac = ValueAnimator.ofFloat(0.0f, 1.0f)
                animator.startDelay = 300L
                animator.duration = 800L
                animator.interpolator = DecelerateInterpolator()
                animatorZodiac.startDelay = 1000L
                animatorZodiac.duration = 500L
                animatorZodiac.interpolator = DecelerateInterpolator()
                // Moves each planet linearly from bias 0.5 to its target. E.g. at value 0.5 a
                // target of 0.76 gives 0.5·0.5 + 0.76·0.5 = 0.63.
                animator.addUpdateListener {
                    val value = it.animatedValue as Float
                    dataList.forEach { data ->
                        if (this.isAttachedToWindow) {
                            val currentView = findingPlanet(data.planet)
                            val layoutParams = currentView.layoutParams as? ConstraintLayout.LayoutParams
                            layoutParams?.verticalBias = 0.5f * (1f - value) + (planetBiasInfo[data.planet]?.first
                                ?: 0f) * value
                            layoutParams?.horizontalBias = 0.5f * (1f - value) + (planetBiasInfo[data.planet]?.second
                                ?: 0f) * value
                            currentView.layoutParams = layoutParams
                        }
                    }
                }
                // Scales every shown zodiac icon from 0 up to full size.
                animatorZodiac.addUpdateListener {
                    val value = it.animatedValue as Float
                    zodiacSeq.zip(houseSeq)
                        .filter { (houseMap[it.second]?.size ?: 0) < 9 }
                        .forEach { (zodiac, _) ->
                            if (this.isAttachedToWindow) {
                                val currentLayout = findingZodiac(zodiac)
                                currentLayout.scaleX = value
                                currentLayout.scaleY = value
                            }
                        }
                }
                animator.start()
                animatorZodiac.start()
                // Kept so that the next setData call or onDetachedFromWindow can cancel them.
                valueAnimator = animator
                valueAnimatorZodiac = animatorZodiac
            }
        }
    }

    /**
     * Marks the card full span whenever a StaggeredGridLayoutManager gives it layout params.
     */
    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        super.setLayoutParams(params)
        (params as? StaggeredGridLayoutManager.LayoutParams)?.let { it.isFullSpan = true }
    }

    /**
     * Exhaustive when over Planet with no else, so every Planet value must have a view here.
     */
    fun findingPlanet(planet: Planet): ImageView {
        return when (planet) {
            Planet.SUN -> binding.cardsIcons.ivSun
            Planet.MOON -> binding.cardsIcons.ivMoon
            Planet.MERCURY -> binding.cardsIcons.ivMercury
            Planet.VENUS -> binding.cardsIcons.ivVenus
            Planet.MARS -> binding.cardsIcons.ivMars
            Planet.JUPITER -> binding.cardsIcons.ivJupiter
            Planet.SATURN -> binding.cardsIcons.ivSaturn
            Planet.ASCENDANT -> binding.cardsIcons.ivAscedant
            Planet.RAHU -> binding.cardsIcons.ivRahu
            Planet.KETU -> binding.cardsIcons.ivKetu
        }
    }

    /**
     * Exhaustive when over ChartZodiac with no else, so every sign must have a view here.
     */
    fun findingZodiac(zodiac: ChartZodiac): ImageView {
        return when (zodiac) {
            ChartZodiac.ARIES -> binding.cardsIcons.ivAries
            ChartZodiac.TAURUS -> binding.cardsIcons.ivTaurus
            ChartZodiac.GEMINI -> binding.cardsIcons.ivGemini
            ChartZodiac.CANCER -> binding.cardsIcons.ivCancer
            ChartZodiac.LEO -> binding.cardsIcons.ivLeo
            ChartZodiac.VIRGO -> binding.cardsIcons.ivVirgo
            ChartZodiac.LIBRA -> binding.cardsIcons.ivLibra
            ChartZodiac.SCORPIO -> binding.cardsIcons.ivScorpius
            ChartZodiac.SAGITTARIUS -> binding.cardsIcons.ivSagittarius
            ChartZodiac.CAPRICORN -> binding.cardsIcons.ivCapricorn
            ChartZodiac.AQUARIUS -> binding.cardsIcons.ivAquarius
            ChartZodiac.PISCES -> binding.cardsIcons.ivPisces
        }
    }

    /**
     * A house in bias space. offset is the origin (horizontal, vertical). linearTrans scales iHead
     * by pos.second and jHead by pos.first.
     */
    data class HouseMatrix(
        val offset: Pair<Float, Float>,
        val iHead: Pair<Float, Float>,
        val jHead: Pair<Float, Float>
    )

    companion object {
        /**
         * House numbers outside 1..12 get an all-zero matrix, which puts every view at bias (0,
         * 0).
         */
        fun chooseHouseMatrix(house: Int): HouseMatrix {
            return when (house) {
                // The square houses 1, 4, 7 and 10 step ±0.075 along both axes, so their grid is
                // turned 45° within the chart.
                1 -> HouseMatrix(
                    offset = Pair(0.61f, 0.5f),
                    iHead = Pair(0.075f, -0.075f),
                    jHead = Pair(0.075f, 0.075f)
                )

                // The triangle houses step 0.08 to 0.09 per cell, with one vector along a single
                // axis.
                2 -> HouseMatrix(
                    offset = Pair(0.87f, 0.26f),
                    iHead = Pair(0.08f, -0.09f),
                    jHead = Pair(0f, 0.08f)
                )

                3 -> HouseMatrix(
                    offset = Pair(0.77f, 0.13f),
                    iHead = Pair(-0.09f, -0.08f),
                    jHead = Pair(0.08f, 0f)
                )

                4 -> HouseMatrix(
                    offset = Pair(0.5f, 0.39f),
                    iHead = Pair(-0.075f, -0.075f),
                    jHead = Pair(0.075f, -0.075f)
                )

                5 -> HouseMatrix(
                    offset = Pair(0.25f, 0.13f),
                    iHead = Pair(-0.09f, -0.08f),
                    jHead = Pair(0.08f, 0f)
                )

                6 -> HouseMatrix(
                    offset = Pair(0.13f, 0.215f),
                    iHead = Pair(-0.08f, 0.09f),
                    jHead = Pair(0f, -0.08f)
                )

                7 -> HouseMatrix(
                    offset = Pair(0.39f, 0.5f),
                    iHead = Pair(-0.075f, -0.075f),
                    jHead = Pair(-0.075f, 0.075f)
                )

                8 -> HouseMatrix(
                    offset = Pair(0.13f, 0.75f),
                    iHead = Pair(-0.08f, 0.09f),
                    jHead = Pair(0f, -0.08f)
                )

                9 -> HouseMatrix(
                    offset = Pair(0.25f, 0.87f),
                    iHead = Pair(-0.09f, 0.08f),
                    jHead = Pair(0.08f, 0f)
                )

                10 -> HouseMatrix(
                    offset = Pair(0.5f, 0.61f),
                    iHead = Pair(-0.075f, 0.075f),
                    jHead = Pair(0.075f, 0.075f)
                )

                11 -> HouseMatrix(
                    offset = Pair(0.77f, 0.87f),
                    iHead = Pair(-0.09f, 0.08f),
                    jHead = Pair(0.08f, 0f)
                )

                12 -> HouseMatrix(
                    offset = Pair(0.87f, 0.77f),
                    iHead = Pair(0.08f, -0.09f),
                    jHead = Pair(0f, 0.08f)
                )

                else -> HouseMatrix(
                    offset = Pair(0f, 0f),
                    iHead = Pair(0f, 0f),
                    jHead = Pair(0f, 0f)
                )
            }
        }

        /**
         * Multiplies the grid cell by the 2×2 matrix whose columns are i and j, and returns the
         * offset from the house origin. E.g. i = (0.075, −0.075), j = (0.075, 0.075), pos = (0, 2)
         * gives (0.15, −0.15).
         */
        fun linearTrans(
            i: Pair<Float, Float>,
            j: Pair<Float, Float>,
            pos: Pair<Float, Float>
        ): Pair<Float, Float> {
            return Pair(i.first * pos.second + j.first * pos.first, i.second * pos.second + j.second * pos.first)
        }

        /**
         * (
         * (x1, y1),   x------>y
         * (x2, y2),   |
         * (x3, y3)    v
         * ) Square:
         */
        fun squareIndex(indexInHouse: Int): Pair<Int, Int> {
            // Fill order of the 3×3 grid: index 0 takes the centre cell 4, giving (1,1), then cell
            // 6 gives (0,2), cell 2 gives (2,0), and so on. Cell 0 is not in the order, and
            // indices 8 and above all fall back to it.
            val i = when (indexInHouse) {
                0 -> 4
                1 -> 6
                2 -> 2
                3 -> 3
                4 -> 7
                5 -> 1
                6 -> 5
                7 -> 8
                else -> 0
            }
            // x = i % 3 is the column and y = i / 3 the row, e.g. cell 7 gives (1, 2).
            val x = i % 3
            val y = i / 3
            return Pair(x, y)
        }

        /**
         * (
         * (x1, y1,), (x2, y2),    x------>y
         * (x3, y3,), (x4, y4),    |
         * (x5, y5,),              v
         * ) Triangle:
         */
        fun triangleIndex(indexInHouse: Int): Pair<Int, Int> {
            // Uses a grid 5 cells wide but only rows 1 and 2: cells 5 to 7 in row 1, and 10 to 14
            // in row 2. E.g. index 3 is cell 12, giving (2,2). Indices 8 and above fall back to
            // cell 0, giving (0,0).
            val i = when (indexInHouse) {
                0 -> 6
                1 -> 5
                2 -> 7
                3 -> 12
                4 -> 11
                5 -> 13
                6 -> 10
                7 -> 14
                else -> 0
            }
            // x = i % 5 is the column and y = i / 5 the row, e.g. cell 14 gives (4, 2).
            val x = i % 5
            val y = i / 5
            return Pair(x, y)
        }
    }
}
