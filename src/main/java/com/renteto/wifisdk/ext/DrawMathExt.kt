package com.renteto.wifisdk.ext

import android.graphics.PointF
import kotlin.math.abs
import kotlin.math.hypot

/** Copies this PointF */
internal fun PointF.copy(): PointF = PointF(x, y)

/** Calculates the distance from this point to the given [to] point */
internal fun PointF.distanceToPoint(to: PointF): Float {
    return hypot((x - to.x).toDouble(), (y - to.y).toDouble()).toFloat()
}

/** Calculates the shortest distance from this point to a line, defined by the given [from] and [to] points. */
internal fun PointF.distanceToLine(from: PointF, to: PointF): Float {
    val a = from.y - to.y
    val b = to.x - from.x
    val c = from.x * to.y - to.x * from.y

    // Distance from point to the line ax+by+c=0 through from and to; from equal to to gives 0/0,
    // i.e. NaN.
    return abs(a * x + b * y + c) / hypot(a.toDouble(), b.toDouble()).toFloat()
}

/** Calculates the distance from this point to the closest point on the line segment, defined by the given [from] and [to] points. */
internal fun PointF.distanceToClosestPointOnLineSegment(from: PointF, to: PointF): Float {
    return distanceToPoint(getClosestPointOnLineSegment(from, to))
}

/** Calculates the distance from this point to the closest point on the 2X2 bounds defined by the given points. */
internal fun PointF.distanceToClosestPointOnRect(
    topLeft: PointF,
    topRight: PointF,
    bottomRight: PointF,
    bottomLeft: PointF
): Float {
    return distanceToPoint(getClosestPointOnRect(topLeft, topRight, bottomRight, bottomLeft))
}

/** Calculates the distance from this point to the closest point on the oval with the given center and radius. */
internal fun PointF.distanceToClosestPointOnOval(center: PointF, radiusPx: Float): Float {
    // Points inside the circle also give a positive distance to its edge.
    return abs(distanceToPoint(center) - radiusPx)
}

/**
 * Foot of the perpendicular from this point onto the infinite line through from and to, found by
 * solving the line and its perpendicular through this point together.
 */
internal fun PointF.getClosestPointOnLine(from: PointF, to: PointF): PointF {
    // Degenerate: The whole line is a point
    if (from.x == to.x && from.y == to.y)
        return PointF(from.x, from.y)

    val a1: Float = from.y - to.y
    val b1: Float = to.x - from.x
    val c1: Float = from.x * to.y - to.x * from.y

    val a2: Float = to.x - from.x
    val b2: Float = to.y - from.y
    val c2: Float = y * (from.y - to.y) - x * (to.x - from.x)

    // The receiver's x and y are used only in the c2 statement above.
    val footX = -(c1 * b2 - b1 * c2) / (a1 * b2 - a2 * b1)
    val footY = -(a1 * c2 - a2 * c1) / (a1 * b2 - a2 * b1)

    return PointF(footX, footY)
}

/**
 * Clamps the infinite-line projection to the nearer endpoint when it falls outside the segment's x
 * or y range; e.g. from (0,0), to (10,0), point (15,3) projects to (15,0) and is clamped to
 * (10,0).
 */
internal fun PointF.getClosestPointOnLineSegment(from: PointF, to: PointF): PointF {
    // Degenerate: The whole line is a point
    if (from.x == to.x && from.y == to.y)
        return PointF(from.x, from.y)

    var point = getClosestPointOnLine(from, to)
    // x is checked before y, so for vertical segments only the y branches can clamp.
    if (point.x > from.x && point.x > to.x) {
        point = if (from.x > to.x)
            PointF(from.x, from.y)
        else
            PointF(to.x, to.y)
    } else if (point.x < from.x && point.x < to.x) {
        point = if (from.x < to.x)
            PointF(from.x, from.y)
        else
            PointF(to.x, to.y)
    } else if (point.y > from.y && point.y > to.y) {
        point = if (from.y > to.y)
            PointF(from.x, from.y)
        else
            PointF(to.x, to.y)
    } else if (point.y < from.y && point.y < to.y) {
        point = if (from.y < to.y)
            PointF(from.x, from.y)
        else
            PointF(to.x, to.y)
    }

    return point
}

/** Finds the closest point on the oval with the given center and radius. */
internal fun PointF.getClosestPointOnOval(center: PointF, radiusPx: Float): PointF {
    val len = hypot((x - center.x).toDouble(), (y - center.y).toDouble()).toFloat()
    val nX = (x - center.x) / len
    val nY = (y - center.y) / len

    return PointF(center.x + nX * radiusPx, center.y + nY * radiusPx)
}

/** Finds the closest point on the 2X2 bounds defined by the given points. */
internal fun PointF.getClosestPointOnRect(
    topLeft: PointF,
    topRight: PointF,
    bottomRight: PointF,
    bottomLeft: PointF
): PointF {
    // Assumes an axis-aligned rectangle with y growing downward: outside points snap to a corner
    // or the nearest edge; inside points choose the nearer of the two edges bordering their
    // quadrant.
    return if (y <= topLeft.y) {
        if (x <= topLeft.x)
            PointF(topLeft.x, topLeft.y)
        else if (x < topRight.x)
            getClosestPointOnLineSegment(topLeft, topRight)
        else
            PointF(topRight.x, topLeft.y)
    } else if (y >= bottomLeft.y) {
        if (x <= topLeft.x)
            PointF(topLeft.x, bottomLeft.y)
        else if (x < topRight.x)
            getClosestPointOnLineSegment(bottomLeft, bottomRight)
        else
            PointF(topRight.x, bottomLeft.y)
    } else {
        // The point is on the left fourth
        if (x <= topLeft.x) {
            getClosestPointOnLineSegment(topLeft, bottomLeft)
        } // The point is on the right fourth
        else if (x >= topRight.x) {
            getClosestPointOnLineSegment(topRight, bottomRight)
        } else {
            // Midpoints split the interior into quadrants so only two edges need comparing.
            val centerY = topLeft.y + (bottomLeft.y - topLeft.y) / 2
            val centerX = topLeft.x + (topRight.x - topLeft.x) / 2

            // The point is on the upper left fourth
            if (x < centerX && y < centerY) {
                if (distanceToLine(topLeft, topRight) <= distanceToLine(topLeft, bottomLeft))
                    getClosestPointOnLineSegment(topLeft, topRight)
                else
                    getClosestPointOnLineSegment(topLeft, bottomLeft)
            } // The point is on the lower left fourth
            else if (x < centerX) {
                if (distanceToLine(bottomLeft, bottomRight) <= distanceToLine(topLeft, bottomLeft))
                    getClosestPointOnLineSegment(bottomLeft, bottomRight)
                else
                    getClosestPointOnLineSegment(topLeft, bottomLeft)

            } // The point is on the upper right fourth
            else if (y < centerY) {
                if (distanceToLine(topLeft, topRight) <= distanceToLine(topRight, bottomRight))
                    getClosestPointOnLineSegment(topLeft, topRight)
                else
                    getClosestPointOnLineSegment(topRight, bottomRight)

            } else {
                if (distanceToLine(bottomLeft, bottomRight) <= distanceToLine(topRight, bottomRight))
                    getClosestPointOnLineSegment(bottomLeft, bottomRight)
                else
                    getClosestPointOnLineSegment(topRight, bottomRight)
            }
        }
    }
}
