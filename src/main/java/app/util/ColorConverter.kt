/*
 * Converts colours between hex strings, sRGB, XYZ, Luv, LCh and HSLuv. Every public step takes and
 * returns a three-element DoubleArray, and each expects the element order that the previous step
 * returns. Calls chain as hex→RGB→XYZ→Luv→LCh→HSLuv and back in reverse, as adjustHexLightness
 * does. Both directions share the two fixed matrices and the stateless private helpers. HSLuv
 * saturation is a percentage of the largest in-gamut chroma for a lightness and hue, which
 * maxChroma finds from six boundary lines.
 */
package app.util

object ColorConverter {
    /**
     * Reads the two hex digits after the first character for each channel and scales them to 0..1,
     * so "#ff8000" gives [1.0, 0.50196, 0.0], since 128/255 = 0.50196. Any characters after the
     * seventh are ignored. A shorter string throws from substring, and non-hex digits throw from
     * toInt.
     */
    fun hexToRgb(hex: String): DoubleArray {
        return doubleArrayOf(hex.substring(1, 3).toInt(16) / 255.0, hex.substring(3, 5).toInt(16) / 255.0, hex.substring(5, 7).toInt(16) / 255.0)
    }                                                                                                                     

    /**
     * Takes [h, s, l] and returns [l, c, h], where c is s percent of the maximum chroma. For
     * example, s = 50 with maxChroma = 80 gives c = 40. Lightness at either extreme short-circuits
     * to chroma 0 and skips maxChroma.
     */
    fun hsluvToLch(tuple: DoubleArray): DoubleArray {
        val h = tuple[0]
        val s = tuple[1]
        val l = tuple[2]
        if (l > 99.9999999) {
            return doubleArrayOf(100.0, 0.0, h)
        }
        if (l < 0.00000001) {
            return doubleArrayOf(0.0, 0.0, h)
        }
        return doubleArrayOf(l, maxChroma(l, h) / 100 * s, h)
    }

    /**
     * Inverse of hsluvToLch: takes [l, c, h], returns [h, s, l], and expresses chroma as a
     * percentage of maxChroma for that lightness and hue.
     */
    fun lchToHsluv(tuple: DoubleArray): DoubleArray {
        val l = tuple[0]
        val c = tuple[1]
        val h = tuple[2]
        if (l > 99.9999999) {
            return doubleArrayOf(h, 0.0, 100.0)
        }
        if (l < 0.00000001) {
            return doubleArrayOf(h, 0.0, 0.0)
        }
        return doubleArrayOf(h, c / maxChroma(l, h) * 100, l)
    }

    /**
     * Converts the polar hue in degrees to Cartesian u and v; h = 90 gives u ≈ 0 and v = c.
     */
    fun lchToLuv(tuple: DoubleArray): DoubleArray {
        val l = tuple[0]
        val c = tuple[1]
        val h = tuple[2]
        val hRad = h / 360.0 * 2 * Math.PI
        return doubleArrayOf(l, Math.cos(hRad) * c, Math.sin(hRad) * c)
    }

    /**
     * Returns hue in [0, 360): atan2 yields negative angles for negative v, so u = 0, v = −5 gives
     * −90, shifted to 270. Near-zero chroma has no meaningful angle, so hue is pinned to 0.
     */
    fun luvToLch(tuple: DoubleArray): DoubleArray {
        val l = tuple[0]
        val u = tuple[1]
        val v = tuple[2]
        val c = Math.sqrt(u * u + v * v)
        val h: Double
        if (c < 0.00000001) {
            h = 0.0
        } else {
            val hRad = Math.atan2(v, u)
            var hDeg = hRad * 180.0 / Math.PI
            if (hDeg < 0) {
                hDeg = 360 + hDeg
            }
            h = hDeg
        }
        return doubleArrayOf(l, c, h)
    }

    fun luvToXyz(tuple: DoubleArray): DoubleArray {
        val l = tuple[0]
        val u = tuple[1]
        val v = tuple[2]
        // Only exact zero is caught, which avoids the divisions by 13 * l below.
        if (l == 0.0) {
            return doubleArrayOf(0.0, 0.0, 0.0)
        }
        val u0 = 0.19783000664283
        val v0 = 0.46831999493879
        val ua = u / (13 * l) + u0
        val va = v / (13 * l) + v0
        val y = lToY(l)
        val x = 0 - 9 * y * ua / ((ua - 4) * va - ua * va)
        val z = (9 * y - 15 * va * y - va * x) / (3 * va)
        return doubleArrayOf(x, y, z)
    }

    /**
     * Throws IllegalArgumentException via toRgbBytes when a channel lies outside 0..1 after
     * rounding, which can happen because xyzToRgb does not clamp. Output is lowercase, e.g.
     * "#ff8000".
     */
    fun rgbToHex(tuple: DoubleArray): String {
        val rgb = toRgbBytes(tuple)
        return "#%02x%02x%02x".format(rgb[0], rgb[1] , rgb[2])
    }

    fun rgbToXyz(tuple: DoubleArray): DoubleArray {
        // Channels are linearised before the matrix, because the matrix works on linear light, not
        // gamma-encoded values.
        val rgbl = doubleArrayOf(
                srgbToLinear(tuple[0]),
                srgbToLinear(tuple[1]),
                srgbToLinear(tuple[2])
        )
        return doubleArrayOf(
                dot(rgbToXyzMatrix[0], rgbl),
                dot(rgbToXyzMatrix[1], rgbl),
                dot(rgbToXyzMatrix[2], rgbl)
        )
    }

    /**
     * If y is 0 then L is 0, and the early return discards the u/v ratios even when divider was 0.
     */
    fun xyzToLuv(tuple: DoubleArray): DoubleArray {
        val x = tuple[0]
        val y = tuple[1]
        val z = tuple[2]
        val divider = x + 15 * y + 3 * z
        val varU = 4 * x / divider
        val varV = 9 * y / divider
        val l = yToL(y)
        if (l == 0.0) {
            return doubleArrayOf(0.0, 0.0, 0.0)
        }
        val u0 = 0.19783000664283
        val v0 = 0.46831999493879
        val u = 13 * l * (varU - u0)
        val v = 13 * l * (varV - v0)
        return doubleArrayOf(l, u, v)
    }

    /**
     * The result is not clamped, so colours outside the gamut yield channels below 0 or above 1.
     */
    fun xyzToRgb(tuple: DoubleArray): DoubleArray {
        return doubleArrayOf(
                linearToSrgb(dot(xyzToRgbMatrix[0], tuple)),
                linearToSrgb(dot(xyzToRgbMatrix[1], tuple)),
                linearToSrgb(dot(xyzToRgbMatrix[2], tuple))
        )
    }

    /**
     * Negative inputs fall into the linear branch.
     */
    private fun linearToSrgb(linear: Double): Double {
        if (linear <= 0.0031308) {
            return 12.92 * linear
        }
        else {
            return 1.055 * Math.pow(linear, 1 / 2.4) - 0.055
        }
    }

    /**
     * Inverse of yToL; both use the same kappa, with a linear segment at low lightness and a cube
     * above it.
     */
    private fun lToY(l: Double): Double {
        val kappa = 903.2962962
        if (l <= 8) {
            return l / kappa
        }
        else {
            return Math.pow((l + 16) / 116, 3.0)
        }
    }

    private fun srgbToLinear(channel: Double): Double {
        val threshold = 0.04045
        if (channel > threshold) {
            return Math.pow(((channel + 0.055) / (1 + 0.055)), 2.4)
        }
        else {
            return channel / 12.92
        }
    }

    /**
     * Rounding to 3 decimals first absorbs float noise: 1.0004 becomes 1.0 and maps to 255, while
     * 1.0006 becomes 1.001 and throws.
     */
    private fun toRgbBytes(tuple: DoubleArray): IntArray {
        val ret = IntArray(tuple.size)
        for (i in tuple.indices) {
            val roundedChannelValue = roundTo(tuple[i], 3)
            if (roundedChannelValue < -0.0001 || roundedChannelValue > 1.0001) {
                throw IllegalArgumentException("Illegal rgb value: $roundedChannelValue")
            }
            ret[i] = Math.round(roundedChannelValue * 255).toInt()
        }
        return ret
    }

    private fun roundTo(value: Double, numDecimalDigits: Int): Double {
        val factor = Math.pow(10.0, numDecimalDigits.toDouble())
        return Math.round(value * factor) / factor
    }
    private fun yToL(y: Double): Double {
        val kappa = 903.2962962
        val epsilon = 0.0088564516

        // The division by 1.0 leaves y unchanged.
        if (y <= epsilon) {
            return y / 1.0 * kappa
        }
        else {
            return 116 * Math.pow(y / 1.0, 1 / 3.0) - 16
        }
    }

    /**
     * Iterates over a's length, so b must be at least as long.
     */
    private fun dot(a: DoubleArray, b: DoubleArray): Double {
        var ret = 0.0;
        for (i in a.indices) {
            ret += a[i] * b[i]
        }
        return ret
    }

    /**
     * Casts a ray from the origin at the hue angle and takes the nearest intersection in front of
     * it among the gamut boundary lines. If none is valid, Double.MAX_VALUE is returned.
     */
    private fun maxChroma(l: Double, h: Double): Double {
        val hRad = h / 360 * Math.PI * 2
        var min = Double.MAX_VALUE
        val bounds = computeBounds(l)
        for (bound in bounds) {
            val line = intersectLine(hRad, bound)
            if (line.isValid()) {
                min = Math.min(min, line.getDistance())
            }
        }
        return min
    }

    /**
     * The line is [slope, intercept]. Substituting the ray point (r·cosθ, r·sinθ) into y = m·x + b
     * gives r = b / (sinθ − m·cosθ).
     */
    private fun intersectLine(theta: Double, line: DoubleArray): LineLength {
        val length = line[1] / (Math.sin(theta) - line[0] * Math.cos(theta))
        return LineLength(length)
    }

    private class LineLength(private val distance: Double) {
        /**
         * Negative lengths lie behind the ray's origin, and NaN also fails this test.
         */
        private val valid = distance >= 0
        fun isValid(): Boolean {
            return valid
        }

        fun getDistance(): Double {
            return distance
        }
    }

    /**
     * Builds six lines, two per RGB channel (t = 0 and t = 1), for the given lightness in the u–v
     * plane.
     */
    private fun computeBounds(lightness: Double): MutableList<DoubleArray> {
        val bounds = mutableListOf<DoubleArray>()

        // 1560896 is 116³, so this equals ((L + 16) / 116)³, the cube branch of lToY, and the next
        // line falls back to the linear branch.
        val sub1 = Math.pow(lightness + 16, 3.0) / 1560896
        val sub2 = if (sub1 > 0.0088564516) sub1 else lightness / 903.2962962
        for (c in 0..2) {
            val m1 = xyzToRgbMatrix[c][0]
            val m2 = xyzToRgbMatrix[c][1]
            val m3 = xyzToRgbMatrix[c][2]
            for (t in 0..1) {
                val top1 = (284517 * m1 - 94839 * m3) * sub2
                val top2 = (838422 * m3 + 769860 * m2 + 731718 * m1) * lightness * sub2 - 769860 * t * lightness
                val bottom = (632260 * m3 - 126452 * m2) * sub2 + 126452 * t
                bounds.add(doubleArrayOf(top1 / bottom, top2 / bottom))
            }
        }
        return bounds
    }

    /**
     * These properties are initialised when the object is created, so they are set before any
     * function here runs.
     */
    private val xyzToRgbMatrix = arrayOf(
        doubleArrayOf(3.240969941904521, -1.537383177570093, -0.498610760293),
        doubleArrayOf(-0.96924363628087, 1.87596750150772, 0.041555057407175),
        doubleArrayOf(0.055630079696993, -0.20397695888897, 1.056971514242878)
    )
    private val rgbToXyzMatrix = arrayOf(
        doubleArrayOf(0.41239079926595, 0.35758433938387, 0.18048078840183),
        doubleArrayOf(0.21263900587151, 0.71516867876775, 0.072192315360733),
        doubleArrayOf(0.019330818715591, 0.11919477979462, 0.95053215224966)
    )
}
