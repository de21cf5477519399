/*
 * Converts colors between hex strings, RGB, XYZ, LUV, LCH and hsluv tuples through stateless
 * functions that share only the two fixed 3x3 matrices M and m. Toward hex, the steps are
 * hsluvToLch, lchToLuv, luvToXyz, xyzToRgb and then toHex. From hex, the steps are parseHex,
 * rgbToXyz, xyzToLuv, luvToLch and then lchToHsluv. Hsluv saturation is chroma as a percentage of
 * maxSafeChromaForLH, which intersects a hue ray with six lines built by getBounds. Tuples are
 * positional DoubleArrays whose order differs per space, so callers must pass the order each
 * method reads.
 */
package badge

object ColorConverter {
    // For converting XYZ to RGB
    private val M = arrayOf(
        doubleArrayOf(3.240969941904521, -1.537383177570093, -0.498610760293),
        doubleArrayOf(-0.96924363628087, 1.87596750150772, 0.041555057407175),
        doubleArrayOf(0.055630079696993, -0.20397695888897, 1.056971514242878)
    )
    // For converting RGB to XYZ
    private val m = arrayOf(
        doubleArrayOf(0.41239079926595, 0.35758433938387, 0.18048078840183),
        doubleArrayOf(0.21263900587151, 0.71516867876775, 0.072192315360733),
        doubleArrayOf(0.019330818715591, 0.11919477979462, 0.95053215224966)
    )

    /**
     * Sums element-wise products over the length of a, so b needs at least as many entries; every
     * call here pairs a matrix row with a three-value tuple.
     */
    private fun dot(a: DoubleArray, b: DoubleArray): Double {
        val len = a.size
        var sum = 0.0
        for (i in 0 until len) {
            sum += a[i] * b[i]
        }

        return sum
    }

    /**
     * luminance range: [0, 100]
     */
    private fun getBounds(l: Double): List<DoubleArray> {
        // Since 116^3 is 1560896, sub1 equals ((l + 16) / 116)^3, and sub2 keeps it only above the
        // threshold, else l / 903.2962962: the same two-branch Y as lightnessToY, switched on the
        // cubed value instead of on l.
        val sub1 = Math.pow(l + 16.0, 3.0) / 1560896.0
        val sub2 = if (sub1 > 0.0088564516) sub1 else l / 903.2962962
        val ret = ArrayList<DoubleArray>()

        // Builds two lines per row of M, once with t = 0 and once with t = 1, giving six entries,
        // each stored as [slope, intercept] for intersectLineRay.
        for (i in 0 until 3) {
            val m1 = M[i][0]
            val m2 = M[i][1]
            val m3 = M[i][2]
            for (t in 0 until 2) {
                val a1 = (284517.0 * m1 - 94839.0 * m3) * sub2
                val a2 = (838422.0 * m3 + 769860.0 * m2 + 731718.0 * m1) * l * sub2 - 769860.0 * t * l
                val b = (632260.0 * m3 - 126452.0 * m2) * sub2 + 126452.0 * t
                ret.add(doubleArrayOf(a1 / b, a2 / b))
            }
        }

        return ret
    }


    /**
     * Wraps a ray length and marks it valid only when non-negative, so lines crossed behind the
     * ray's origin are skipped.
     */
    private class Intersection(private val mLength: Double) {
        private val mValid: Boolean

        init {
            mValid = mLength >= 0.0
        }

        fun isValid(): Boolean {
            return mValid
        }

        fun getLength(): Double {
            return mLength
        }
    }

    /**
     * for a given L value, find the chroma above which
     * > the color is not representable in RGB,
     * > the hsluv s value is > 100.
     */
    private fun maxSafeChromaForLH(l: Double, h: Double): Double {
        val hRad = h / 360.0 * Math.PI * 2.0
        var min = Double.MAX_VALUE

        val bounds = getBounds(l)

        // Keeps the nearest valid crossing; if no crossing is valid, min stays Double.MAX_VALUE.
        for (i in bounds.indices) {
            val intersection = intersectLineRay(bounds[i], hRad)

            if (!intersection.isValid()) {
                continue
            }

            min = Math.min(min, intersection.getLength())
        }

        return min
    }

    private fun intersectLineRay(line1: DoubleArray, theta: Double): Intersection {
        // Solves r·sinθ = slope·r·cosθ + intercept for r, with line1 as [slope, intercept]; a zero
        // denominator gives an infinity or NaN, and NaN fails the validity check.
        val length = line1[1] / (Math.sin(theta) - line1[0] * Math.cos(theta))
        return Intersection(length)
    }

    /**
     * [0..1] to [0..255]
     */
    private fun toRgbBytes(tuple: DoubleArray): IntArray {
        val ret = IntArray(tuple.size)
        for (i in tuple.indices) {
            // Rounding to three places absorbs tiny float error before the range check: 1.0004
            // becomes 1.0 and passes, while 1.0006 becomes 1.001 and throws.
            val r = round(tuple[i], 3)

            if (r < -0.0001 || r > 1.0001) {
                throw IllegalArgumentException("Illegal rgb value: $r")
            }

            // Math.round rounds half up, so 0.5 becomes 127.5 and then 128.
            ret[i] = Math.round(r * 255).toInt()
        }

        return ret
    }

    private fun round(d: Double, places: Int): Double {
        val multiplier = Math.pow(10.0, places.toDouble())
        return Math.round(d * multiplier) / multiplier
    }

    /**
     * Get RGB values from a hex code
     * @param hex Hex code
     * @return RGB values (range: [0, 1])
     */
    fun parseHex(hex: String): DoubleArray {
        // Reads fixed positions 1 to 6, so the string needs one leading character such as '#' and
        // two hex digits per channel. For example, "#ff8000" gives [1.0, about 0.502, 0.0].
        // Shorter input throws StringIndexOutOfBoundsException, and non-hex digits throw
        // NumberFormatException.
        val r = hex.substring(1, 3)
        val g = hex.substring(3, 5)
        val b = hex.substring(5, 7)

        val ret = DoubleArray(3)
        ret[0] = r.toInt(16) / 255.0
        ret[1] = g.toInt(16) / 255.0
        ret[2] = b.toInt(16) / 255.0

        return ret
    }

    /**
     * Reads [h, s, l] and returns [l, c, h].
     */
    fun hsluvToLch(tuple: DoubleArray): DoubleArray {
        val h = tuple[0]
        val s = tuple[1]
        val l = tuple[2]

        // Lightness at either extreme returns zero chroma while keeping the hue, so no bounds are
        // computed at 0 or 100.
        if (l > 99.9999999) {
            return doubleArrayOf(100.0, 0.0, h)
        }
        if (l < 0.00000001) {
            return doubleArrayOf(0.0, 0.0, h)
        }

        val max = maxSafeChromaForLH(l, h)
        // Saturation is a percentage of the largest safe chroma: s = 50 with a maximum of 120
        // gives c = 60.
        val c = max / 100.0 * s

        return doubleArrayOf(l, c, h)
    }

    fun lchToHsluv(tuple: DoubleArray): DoubleArray {
        val l = tuple[0]
        val c = tuple[1]
        val h = tuple[2]

        /*
         * White and black: disambiguate chroma
         */
        if (l > 99.9999999) {
            return doubleArrayOf(h, 0.0, 100.0)
        }
        if (l < 0.00000001) {
            return doubleArrayOf(h, 0.0, 0.0)
        }

        val max = maxSafeChromaForLH(l, h)

        // Inverts the scaling in hsluvToLch: c = 60 with a maximum of 120 gives s = 50, returned
        // in [h, s, l] order.
        return doubleArrayOf(h, c / max * 100.0, l)
    }

    fun lchToLuv(tuple: DoubleArray): DoubleArray {
        val l = tuple[0]
        val c = tuple[1]
        val h = tuple[2]

        // Degrees become radians, and (c, h) is turned into Cartesian u and v: h = 90 and c = 10
        // give u near 0 and v = 10.
        val hRad = h / 360.0 * Math.PI * 2.0
        val u = Math.cos(hRad) * c
        val v = Math.sin(hRad) * c

        return doubleArrayOf(l, u, v)
    }

    fun luvToLch(tuple: DoubleArray): DoubleArray {
        val l = tuple[0]
        val u = tuple[1]
        val v = tuple[2]

        val c = Math.sqrt(u * u + v * v)

        /*
         * Grays: disambiguate hue
         */
        val h = if (c < 0.00000001) {
            0.0
        } else {
            // atan2 yields -180 to 180 degrees, so negatives are shifted into 0 to 360: u = 0 and
            // v = -10 give -90 and then 270.
            val hRad = Math.atan2(v, u)
            val hDeg = hRad * 180.0 / Math.PI
            if (hDeg < 0) 360 + hDeg else hDeg
        }

        return doubleArrayOf(l, c, h)
    }

    fun luvToXyz(tuple: DoubleArray): DoubleArray {
        val l = tuple[0]
        val u = tuple[1]
        val v = tuple[2]

        // Black and white: disambiguate chromaticity
        if (l == 0.0) {
            return doubleArrayOf(0.0, 0.0, 0.0)
        }

        // Adds back the offsets that xyzToLuv subtracts, then solves x and z from y and these
        // chromaticities.
        val varU = u / (13.0 * l) + 0.19783000664283
        val varV = v / (13.0 * l) + 0.46831999493879
        val y = lightnessToY(l)
        val x = 0.0 - 9.0 * y * varU / ((varU - 4.0) * varV - varU * varV)
        val z = (9.0 * y - 15.0 * varV * y - varV * x) / (3.0 * varV)

        return doubleArrayOf(x, y, z)
    }

    private fun lightnessToY(l: Double): Double {
        // Piecewise inverse of yToLightness: linear for l up to 8 and cubic above, so l = 100
        // gives y = 1.
        return if (l <= 8) l / 903.2962962 * 1 else Math.pow((l + 16) / 116.0, 3.0) * 1
    }

    fun toHex(tuple: DoubleArray): String {
        val rgb = toRgbBytes(tuple)
        // Formats the first three bytes as lowercase two-digit hex: [1.0, 0.5, 0.0] becomes
        // "#ff8000".
        return String.format("#%02x%02x%02x", rgb[0], rgb[1], rgb[2])
    }

    /**
     * XYZ -> LUV
     */
    fun xyzToLuv(tuple: DoubleArray): DoubleArray {
        val x = tuple[0]
        val y = tuple[1]
        val z = tuple[2]

        // When x, y and z are all zero, the divider is zero and varU and varV become NaN; y = 0
        // also gives l = 0, so the early return discards them.
        val divider = x + 15.0 * y + 3.0 * z

        val varU = 4 * x / divider
        val varV = 9 * y / divider
        val l = yToLightness(y)

        if (l == 0.0) {
            return doubleArrayOf(0.0, 0.0, 0.0)
        }

        val u = 13.0 * l * (varU - 0.19783000664283)
        val v = 13.0 * l * (varV - 0.46831999493879)

        return doubleArrayOf(l, u, v)
    }

    /**
     * RGB -> XYZ
     */
    fun rgbToXyz(tuple: DoubleArray): DoubleArray {
        // Each channel is linearized by gammaDecode before the rows of m are applied.
        val rgbl = doubleArrayOf(
            gammaDecode(tuple[0]),
            gammaDecode(tuple[1]),
            gammaDecode(tuple[2])
        )

        return doubleArrayOf(
            dot(m[0], rgbl),
            dot(m[1], rgbl),
            dot(m[2], rgbl)
        )
    }

    private fun gammaDecode(c: Double): Double {
        // Linear below the threshold and a 2.4 power curve above, so 0.0 maps to 0.0 and 1.0 maps
        // to 1.0.
        return if (c > 0.04045)
            Math.pow((c + 0.055) / 1.055, 2.4)
        else
            c / 12.92
    }

    private fun yToLightness(y: Double): Double {
        // The threshold times 903.2962962 is about 8, matching the split in lightnessToY; y = 1
        // gives 100.
        return if (y <= 0.0088564516)
            y / 1.0 * 903.2962962
        else
            116.0 * Math.pow(y / 1.0, 1.0 / 3.0) - 16.0
    }

    /**
     * XYZ -> RGB
     */
    fun xyzToRgb(tuple: DoubleArray): DoubleArray {
        // Rows of M turn XYZ into linear channels before encoding; colors outside the RGB range
        // can leave [0, 1], which toRgbBytes rejects beyond its tolerance.
        return doubleArrayOf(
            gammaEncode(dot(M[0], tuple)),
            gammaEncode(dot(M[1], tuple)),
            gammaEncode(dot(M[2], tuple))
        )
    }


    private fun gammaEncode(c: Double): Double {
        // The exponent equals 1/2.4, undoing the power branch of gammaDecode.
        return if (c <= 0.0031308)
            12.92 * c
        else
            1.055 * Math.pow(c, 0.4166666666666667) - 0.055
    }
}
