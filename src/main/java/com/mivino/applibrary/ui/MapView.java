/*
 * Draws link arrows and speed labels between mesh access-point icons that sibling views lay out.
 * On each onDraw, it scans the first RelativeLayout child of the parent FrameLayout. Each
 * ImageView there adds its top-left corner to locationPoints and its AccessPointDevice tag to
 * nodeList at the same index, and its width becomes drawableWidth. drawOvalAndArrow then pairs the
 * nodes, looks each one up in the other's mesh device list and builds a Link of speeds and
 * colours. drawLine renders that Link as half-ellipse arcs when there are exactly two nodes, or as
 * offset straight arrows otherwise, and the arrow outlines are built along the x axis and moved
 * into place with a matrix.
 */
package com.mivino.applibrary.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivino.applibrary.R;
import com.mivino.applibrary.api.Utilities;
import com.mivino.applibrary.api.entities.AccessPointDevice;
import com.mivino.applibrary.api.entities.Link;
import com.mivino.applibrary.api.entities.topology.MeshDevice;
import com.mivino.applibrary.util.Direction;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View{

    /**
     * Vertex count of the arrow outline built by getAxisAlignedArrowPoints;
     * drawBezierPathWithArrowFromPoint sizes its array with the literal 7, which equals this
     * value.
     */
    private static final int kArrowPointCount = 7;
    /**
     * Top-left corners (left, top) of the node icons, relative to the RelativeLayout that holds
     * them, used directly as this view's canvas coordinates. The drawing lines up with the icons
     * only when that layout and this view share an origin. Index i matches nodeList index i, and
     * both lists are replaced on every draw.
     */
    public ArrayList<int[]> locationPoints = null;
    /**
     * Device for each icon, read from the ImageView tag; parallel to locationPoints.
     */
    public List<AccessPointDevice> nodeList = null;
    /**
     * Width of the last icon gathered, used as the diameter of every node circle, so the icons are
     * expected to share one size.
     */
    private int drawableWidth;
    private Context context;

    public MapView(Context context) {
        super(context);
        this.context = context;
        // Clears the will-not-draw flag so that onDraw is invoked for this view.
        setWillNotDraw(false);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        setWillNotDraw(false);

        // Gathering must come first, because drawOvalAndArrow reads the lists and drawableWidth it
        // fills; redoing it each frame follows the icons' current layout.
        gatherImagesAndLocations();
        drawOvalAndArrow(canvas);

    }

    /**
     * Requires the parent to be a FrameLayout, since the cast throws otherwise, and each ImageView
     * in the first RelativeLayout to carry an AccessPointDevice tag or null. Non-ImageView
     * children are skipped, and any RelativeLayout after the first is ignored because of the
     * break.
     */
    private void gatherImagesAndLocations() {
        this.nodeList = new ArrayList<>();
        locationPoints = new ArrayList<>();

        FrameLayout parent = (FrameLayout) getParent();
        int frameLayoutChildCount = parent.getChildCount();

        for (int i = 0; i < frameLayoutChildCount; i++) {
            View view = parent.getChildAt(i);
            if (view instanceof RelativeLayout) {
                int childCount = ((RelativeLayout) view).getChildCount();
                for (int j = 0; j < childCount; j++) {
                    if (((RelativeLayout) view).getChildAt(j) instanceof ImageView) {
                        ImageView imageView = (ImageView) ((RelativeLayout) view).getChildAt(j);
                        if (imageView instanceof ImageView) {
                            int[] array = new int[2];
                            array[0] = imageView.getLeft();
                            array[1] = imageView.getTop();
                            this.nodeList.add((AccessPointDevice) imageView.getTag());
                            drawableWidth = imageView.getWidth();
                            this.locationPoints.add(array);
                        }

                    }
                }
                //only one relative layout is selected as parent layout
                break;
            }
        }
    }

    /**
     * Chooses the drawing by node count. With exactly two nodes, drawLine is called once per alive
     * side. Any other count walks every unordered pair once, because j starts at i+1. With zero or
     * one node the pair loops never run and nothing is drawn.
     */
    private void drawOvalAndArrow(Canvas canvas) {
        int nodeCount = locationPoints.size();

        switch (nodeCount) {
            case 2:
                int[] firstPointsArray = locationPoints.get(0);
                int[] secondPointsArray = locationPoints.get(1);
                Point firstPoint = new Point(firstPointsArray[0], firstPointsArray[1]);
                Point secondPoint = new Point(secondPointsArray[0], secondPointsArray[1]);

                AccessPointDevice firstNode = nodeList.get(0);
                AccessPointDevice secondNode = nodeList.get(1);
                //different than firstNode-secondNode links. (between node "0" and node "1" just one arrow will be drawn upside of center.)
                //TODO: when more than 2 nodes comes check secondNode-firstNode links. Below code works just for 2 node case.
                if (firstNode.isAlive()) {
                    // The first node's mesh list is searched for the second node's MAC, and that
                    // entry's speed and rssi describe the first-to-second direction. Nothing is
                    // drawn for this direction when the list is empty or the entry is missing.
                    List<MeshDevice> meshDevices = Utilities.retrieveMeshNodeList(firstNode.getDeviceList());
                    if (meshDevices != null && meshDevices.size() > 0) {
                        MeshDevice secondNodeDevice = Utilities.getMeshDevice(meshDevices, secondNode.getMacAddress());
                        if (secondNodeDevice != null) {
                            long outgoingTxpr = secondNodeDevice.getTxpr();
                            int outgoingLinkColor = Utilities.retrieveLinkColor(secondNodeDevice.getRssi(), context, secondNode);
                            // Each direction is drawn separately here, so its speed goes in the
                            // outgoing slot and the incoming slot stays null; drawLine's two-node
                            // case reads only the outgoing fields.
                            Link link = new Link(outgoingTxpr, null, outgoingLinkColor, 0);
                            drawLine(link, firstPoint, secondPoint, canvas, Direction.TOPtoBOTTOM.ordinal(), nodeCount);
                        }
                    }
                }
                // Mirror of the block above: the second node's list is searched for the first
                // node, and the other arrow type selects the opposite half of the ellipse.
                if (secondNode.isAlive()) {
                    List<MeshDevice> meshDevices = Utilities.retrieveMeshNodeList(secondNode.getDeviceList());
                    if (meshDevices != null && meshDevices.size() > 0) {
                        MeshDevice firstNodeDevice = Utilities.getMeshDevice(meshDevices, firstNode.getMacAddress());
                        if (firstNodeDevice != null) {
                            long incomingTxpr = firstNodeDevice.getTxpr();
                            int incomingLinkColor = Utilities.retrieveLinkColor(firstNodeDevice.getRssi(), context, firstNode);
                            Link link = new Link(incomingTxpr, null, incomingLinkColor, 0);
                            drawLine(link, firstPoint, secondPoint, canvas, Direction.BOTTOMtoTOP.ordinal(), nodeCount);
                        }
                    }
                }

                break;
            default:

                for (int i = 0; i < nodeCount; i++) {
                    AccessPointDevice currentNode = nodeList.get(i);
                    for (int j = i + 1; j < nodeCount; j++) {
                        //START DRAWING VALUES FROM TOP OF CENTER POINTS TO BOTTOM OF THEIRS
                        AccessPointDevice otherNode = nodeList.get(j);
                        // Splits each pair: when currentNode is alive its mesh list supplies the
                        // outgoing direction; otherwise only otherNode's entry for currentNode can
                        // be drawn.
                        if (currentNode.isAlive()) {
                            List<MeshDevice> meshDevices = Utilities.retrieveMeshNodeList(currentNode.getDeviceList());
                            if (meshDevices != null) {
                                MeshDevice meshDevice = Utilities.getMeshDevice(meshDevices, otherNode.getMacAddress());
                                if (meshDevice != null) {
                                    Long outgoingTxpr = meshDevice.getTxpr();
                                    // With both nodes alive, the pair is drawn only if each node
                                    // lists the other. If otherNode's list lacks currentNode,
                                    // nothing is drawn for this pair, not even the outgoing arrow.
                                    if (otherNode.isAlive()) {
                                        int outgoingLinkColor = Utilities.retrieveLinkColor(meshDevice.getRssi(), context, otherNode);
                                        List<MeshDevice> meshDeviceList = Utilities.retrieveMeshNodeList(otherNode.getDeviceList());
                                        MeshDevice meshDeviceIncomingPart = Utilities.getMeshDevice(meshDeviceList, currentNode.getMacAddress());
                                        if (meshDeviceIncomingPart != null) {
                                            Long incomingTxpr = meshDeviceIncomingPart.getTxpr();
                                            int incomingLinkColor = Utilities.retrieveLinkColor(meshDeviceIncomingPart.getRssi(), context, currentNode);
                                            Link linkBetweenTwoNode = new Link(outgoingTxpr, incomingTxpr, outgoingLinkColor, incomingLinkColor);
                                            drawLine(linkBetweenTwoNode, new Point(locationPoints.get(i)[0], locationPoints.get(i)[1]), new Point(locationPoints.get(j)[0], locationPoints.get(j)[1]), canvas, Direction.TOPtoBOTTOM.ordinal(), nodeCount);
                                        }
                                    } else {

                                        // A peer that is not alive still gets an outgoing arrow,
                                        // labelled 0 Mbps and coloured from the rssi that
                                        // currentNode reports; the null incoming speed keeps
                                        // drawLine from drawing the reverse arrow.
                                        Long unreachableNodeTxpr = 0L;
                                        int outgoingLinkColor = Utilities.retrieveLinkColor(meshDevice.getRssi(), context, otherNode);
                                        Link linkBetweenTwoNode = new Link(unreachableNodeTxpr, null, outgoingLinkColor, 0);
                                        drawLine(linkBetweenTwoNode, new Point(locationPoints.get(i)[0], locationPoints.get(i)[1]), new Point(locationPoints.get(j)[0], locationPoints.get(j)[1]), canvas, Direction.TOPtoBOTTOM.ordinal(), nodeCount);

                                    }
                                }
                            }
                            //TODO: When more than two node comes, another situation needs to be check. RE is alive but main didn't see that mesh device
                        }
                        //START DRAWING VALUES FROM BOTTOM OF CENTER POINTS TO TOP OF THEIR
                        else {
                            // currentNode is down, so only the direction that otherNode reports is
                            // drawn, as an incoming arrow labelled 0 Mbps; the null outgoing speed
                            // keeps drawLine from drawing the other arrow.
                            if (otherNode.isAlive()) {
                                List<MeshDevice> meshDeviceList = Utilities.retrieveMeshNodeList(otherNode.getDeviceList());
                                MeshDevice meshDeviceIncomingPart = Utilities.getMeshDevice(meshDeviceList, currentNode.getMacAddress());
                                if (meshDeviceIncomingPart != null) {
                                    Long incomingTxpr = 0L;
                                    int incomingLinkColor = Utilities.retrieveLinkColor(meshDeviceIncomingPart.getRssi(), context, currentNode);
                                    Link linkBetweenTwoNode = new Link(null, incomingTxpr, 0, incomingLinkColor);
                                    drawLine(linkBetweenTwoNode, new Point(locationPoints.get(i)[0], locationPoints.get(i)[1]), new Point(locationPoints.get(j)[0], locationPoints.get(j)[1]), canvas, Direction.TOPtoBOTTOM.ordinal(), nodeCount);
                                }
                            }
                            //TODO: When more than two node comes, another situation needs to be check. RE is not alive (main is saw it) main didn't see that mesh device
                        }

                    }
                }
        }

    }


    /**
     * Renders one Link between two icons, given their top-left corners. nodeCount 2 selects the
     * arc style and any other count selects straight arrows. arrowType, an enum ordinal, matters
     * only in the arc style, where 0 and 1 pick the right or left half of the ellipse and any
     * other value draws nothing.
     */
    private void drawLine(Link link, Point firstPoint, Point secondPoint, Canvas canvas, int arrowType, int nodeCount) {

        int textSize = getResources().getDimensionPixelSize(R.dimen.baseTextSize);
        // Size used for the arrow-head triangles in the two-node style.
        float dimensionPixelSizeOfRePoint = Utilities.dpToPixels(getContext(), 7);

        Paint textPaint = new Paint();
        textPaint.setColor(getResources().getColor(R.color.baseSemiTransparentBlack));
        textPaint.setTextSize(textSize);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(2);

        // Y is moved up by half a width, and the arrow heads below add drawableWidth back, so in
        // effect they are placed relative to y plus half a width.
        float firstNodeCenterPointX = firstPoint.x + drawableWidth / 2;
        float firstNodeCenterPointY = firstPoint.y - drawableWidth / 2;
        // Straight-line distance between the two top-left corners, truncated to int; corners
        // (100,50) and (100,350) give 300.
        int distanceBetweenCenterAndRePoint = (int) Math.sqrt((Math.pow(firstPoint.x - secondPoint.x, 2) + Math.pow(firstPoint.y - secondPoint.y, 2)));

        paint.setStyle(Paint.Style.STROKE);

        switch (nodeCount) {
            case 2:
                //TODO: Should be decided ovalCenterPoint. Which views should be used?
                RectF oval = new RectF();
                // The ellipse spans from the first icon's left edge to the second icon's right
                // edge, and from the first icon's mid-height to the second's. With width 60 and
                // the corners above, the rect is (100,80)-(160,380), a tall narrow ellipse centred
                // on x 130.
                oval.set(firstPoint.x, firstPoint.y + drawableWidth / 2, secondPoint.x + drawableWidth, secondPoint.y + drawableWidth / 2);

                //offsets of the outgoing arrow head on the node circle (angle given in radians)
                int outgoingArrowHeadPointX = (int) ((drawableWidth / 2) * (Math.sin(35)));
                // With drawableWidth 60, sin(35) is about -0.43 and cos(35) about -0.90, so the
                // int casts give offsets of -12 and -27.
                int outgoingArrowHeadPointY = (int) ((drawableWidth / 2) * (Math.cos(35)));

                //offsets of the incoming arrow head on the node circle (angle given in radians)
                int incomingArrowHeadPointX = (int) ((drawableWidth / 2) * (Math.sin(145)));
                int incomingArrowHeadPointY = (int) ((drawableWidth / 2) * -(Math.cos(145)));

                Path pathForArrow = new Path();

                switch (arrowType) {

                    case 0:
                        paint.setColor(link.getOutgoingLinkColor());
                        // Android arcs start at three o'clock and sweep clockwise, so a start of
                        // 270 with a 180 sweep is the right half, running from top to bottom.
                        canvas.drawArc(oval, 270, 180, false, paint);
                        pathForArrow.setFillType(Path.FillType.EVEN_ODD);
                        // Switched to FILL only after the arc is stroked, so the arc stays an
                        // outline while the triangle that follows is solid.
                        paint.setStyle(Paint.Style.FILL);

                        // Triangle near the bottom of the arc: y is the first corner's y minus
                        // half a width, plus the corner distance, a full width and the arrow
                        // offset.
                        pathForArrow.moveTo(firstNodeCenterPointX - outgoingArrowHeadPointX, firstNodeCenterPointY + distanceBetweenCenterAndRePoint + outgoingArrowHeadPointY + drawableWidth);
                        pathForArrow.lineTo(firstNodeCenterPointX - outgoingArrowHeadPointX - dimensionPixelSizeOfRePoint, firstNodeCenterPointY + distanceBetweenCenterAndRePoint - dimensionPixelSizeOfRePoint + outgoingArrowHeadPointY + drawableWidth);
                        pathForArrow.lineTo(firstNodeCenterPointX + 2 * dimensionPixelSizeOfRePoint - outgoingArrowHeadPointX, firstNodeCenterPointY + distanceBetweenCenterAndRePoint + outgoingArrowHeadPointY + drawableWidth);
                        pathForArrow.lineTo(firstNodeCenterPointX - outgoingArrowHeadPointX, firstNodeCenterPointY + distanceBetweenCenterAndRePoint + outgoingArrowHeadPointY + drawableWidth);

                        canvas.drawPath(pathForArrow, paint);

                        paint.setColor(getResources().getColor(R.color.baseSemiTransparentBlack));
                        paint.setTextSize(textSize);
                        // The label is drawn with the recoloured arc paint, not textPaint, at the
                        // vertical midpoint of the two corners plus half a width, inset by
                        // textSize from the first icon's right edge.
                        canvas.drawText(link.getOutgoingTxpr() + " Mbps", firstPoint.x + drawableWidth - textSize, (firstPoint.y + secondPoint.y) / 2 + drawableWidth / 2, paint);

                        break;
                    case 1:
                        paint.setColor(link.getOutgoingLinkColor());
                        // A start of 90 with a 180 clockwise sweep is the left half, from bottom
                        // to top.
                        canvas.drawArc(oval, 90, 180, false, paint);
                        pathForArrow.setFillType(Path.FillType.EVEN_ODD);
                        paint.setStyle(Paint.Style.FILL);
                        pathForArrow.moveTo(firstNodeCenterPointX - incomingArrowHeadPointX, firstNodeCenterPointY - incomingArrowHeadPointY + drawableWidth);
                        pathForArrow.lineTo(firstNodeCenterPointX - incomingArrowHeadPointX + dimensionPixelSizeOfRePoint, firstNodeCenterPointY + dimensionPixelSizeOfRePoint - incomingArrowHeadPointY + drawableWidth);
                        pathForArrow.lineTo(firstNodeCenterPointX - 2 * dimensionPixelSizeOfRePoint - incomingArrowHeadPointX, firstNodeCenterPointY - incomingArrowHeadPointY + drawableWidth);
                        pathForArrow.lineTo(firstNodeCenterPointX - incomingArrowHeadPointX, firstNodeCenterPointY - incomingArrowHeadPointY + drawableWidth);
                        canvas.drawPath(pathForArrow, paint);

                        paint.setColor(getResources().getColor(R.color.baseSemiTransparentBlack));
                        paint.setTextSize(textSize);
                        // Reads the outgoing speed as well, because the two-node caller stores
                        // each direction's speed in that slot.
                        canvas.drawText(link.getOutgoingTxpr() + " Mbps", secondPoint.x - drawableWidth / 2 - textSize, (firstPoint.y + secondPoint.y) / 2 + drawableWidth / 2, paint);

                        break;
                }
                break;
            default:

                // In this style the points are true icon centres (corner plus half a width),
                // unlike firstNodeCenterPointY above.
                float firstNodeCenterX = firstPoint.x + drawableWidth / 2;
                float firstNodeCenterY = firstPoint.y + drawableWidth / 2;
                float secondNodeCenterX = secondPoint.x + drawableWidth / 2;
                float secondNodeCenterY = secondPoint.y + drawableWidth / 2;
                float padding = Utilities.dpToPixels(getContext(), 8);

                // The division is done in float, so icons stacked exactly vertically give an
                // infinite slope, which atan turns into plus or minus pi/2; vertical links still
                // get a usable angle.
                double slopeOfLineBetweenFirstAndSecondPoint = (secondNodeCenterY - firstNodeCenterY) / (secondNodeCenterX - firstNodeCenterX);
                float slopeOfLineBetweenFirstAndSecondPointToTangent = (float) Math.atan(slopeOfLineBetweenFirstAndSecondPoint);
                float slopeOfLineBetweenFirstAndSecondPointToTangentAbsoluteValue = Math.abs(slopeOfLineBetweenFirstAndSecondPointToTangent);
                float firstNodeCenterXWithConsideredBasicSlope, secondNodeCenterXWithConsideredBasicSlope, firstNodeCenterYWithConsideredBasicSlope, secondNodeCenterYWithConsideredBasicSlope;
                // Each endpoint is pulled in from its centre by one radius toward the other node,
                // so the arrows start and end at the icon edges. The absolute angle gives the
                // sizes and the coordinate comparisons give the signs. For example, centres
                // (100,100) and (200,100) with width 40 give angle 0, x ends 120 and 180, and y
                // unchanged.
                if (firstNodeCenterX <= secondNodeCenterX) {
                    firstNodeCenterXWithConsideredBasicSlope = (float) (firstNodeCenterX + (Math.cos(slopeOfLineBetweenFirstAndSecondPointToTangentAbsoluteValue)) * (drawableWidth / 2.0));
                    secondNodeCenterXWithConsideredBasicSlope = (float) (secondNodeCenterX - (Math.cos(slopeOfLineBetweenFirstAndSecondPointToTangentAbsoluteValue)) * (drawableWidth / 2.0));
                } else {
                    firstNodeCenterXWithConsideredBasicSlope = (float) (firstNodeCenterX - (Math.cos(slopeOfLineBetweenFirstAndSecondPointToTangentAbsoluteValue)) * (drawableWidth / 2.0));
                    secondNodeCenterXWithConsideredBasicSlope = (float) (secondNodeCenterX + (Math.cos(slopeOfLineBetweenFirstAndSecondPointToTangentAbsoluteValue)) * (drawableWidth / 2.0));
                }
                if (firstNodeCenterY <= secondNodeCenterY) {
                    firstNodeCenterYWithConsideredBasicSlope = (float) (firstNodeCenterY + (Math.sin(slopeOfLineBetweenFirstAndSecondPointToTangentAbsoluteValue)) * (drawableWidth / 2.0));
                    secondNodeCenterYWithConsideredBasicSlope = (float) (secondNodeCenterY - (Math.sin(slopeOfLineBetweenFirstAndSecondPointToTangentAbsoluteValue)) * (drawableWidth / 2.0));
                } else {
                    firstNodeCenterYWithConsideredBasicSlope = (float) (firstNodeCenterY - (Math.sin(slopeOfLineBetweenFirstAndSecondPointToTangentAbsoluteValue)) * (drawableWidth / 2.0));
                    secondNodeCenterYWithConsideredBasicSlope = (float) (secondNodeCenterY + (Math.sin(slopeOfLineBetweenFirstAndSecondPointToTangentAbsoluteValue)) * (drawableWidth / 2.0));
                }

                // A null speed means this direction is not drawn. The outgoing arrow is shifted by
                // padding along the normal (-sin, cos), which for a horizontal link is straight
                // down on screen, and runs from the first node to the second.
                if (link.getOutgoingTxpr() != null) {
                    PointF outgoingLinkPoint1 = new PointF((float) (firstNodeCenterXWithConsideredBasicSlope - padding * (Math.sin(slopeOfLineBetweenFirstAndSecondPointToTangent))), (float) (padding * (Math.cos(slopeOfLineBetweenFirstAndSecondPointToTangent)) + firstNodeCenterYWithConsideredBasicSlope));
                    PointF outgoingLinkPoint2 = new PointF((float) ((secondNodeCenterXWithConsideredBasicSlope - padding * (Math.sin(slopeOfLineBetweenFirstAndSecondPointToTangent)))), (float) (padding * (Math.cos(slopeOfLineBetweenFirstAndSecondPointToTangent)) + secondNodeCenterYWithConsideredBasicSlope));
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(link.getOutgoingLinkColor());
                    // Tail 2 px wide; head 12 dp wide and 12 dp long.
                    drawBezierPathWithArrowFromPoint(outgoingLinkPoint1, outgoingLinkPoint2, 2, Utilities.dpToPixels(context, 12), Utilities.dpToPixels(context, 12), canvas, paint);
                    addTxprOntoLines(outgoingLinkPoint1, outgoingLinkPoint2, link.getOutgoingTxpr(), slopeOfLineBetweenFirstAndSecondPointToTangent, canvas);
                }
                // The incoming arrow is shifted the opposite way and runs from the second node
                // back to the first, so the two directions appear as parallel arrows on either
                // side of the centre line.
                if (link.getIncomingTxpr() != null) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(link.getIncomingLinkColor());
                    PointF incomingLinkPoint1 = new PointF((float) (secondNodeCenterXWithConsideredBasicSlope + (padding * Math.sin(slopeOfLineBetweenFirstAndSecondPointToTangent))), (float) (secondNodeCenterYWithConsideredBasicSlope - (padding * Math.cos(slopeOfLineBetweenFirstAndSecondPointToTangent))));
                    PointF incomingLinkPoint2 = new PointF((float) (firstNodeCenterXWithConsideredBasicSlope + (padding * Math.sin(slopeOfLineBetweenFirstAndSecondPointToTangent))), (float) (firstNodeCenterYWithConsideredBasicSlope - (padding * Math.cos(slopeOfLineBetweenFirstAndSecondPointToTangent))));
                    drawBezierPathWithArrowFromPoint(incomingLinkPoint1, incomingLinkPoint2, 2, Utilities.dpToPixels(context, 12), Utilities.dpToPixels(context, 12), canvas, paint);
                    addTxprOntoLines(incomingLinkPoint1, incomingLinkPoint2, link.getIncomingTxpr(), slopeOfLineBetweenFirstAndSecondPointToTangent, canvas);
                }

                break;
        }
    }

    /**
     * Puts the speed text five eighths of the way from the first link point to the second: the
     * midpoint, then a quarter of the remaining way. For x values 120 and 180 that is 157.5. A new
     * TextView inside a new LinearLayout is built on each call, measured, centred on that point,
     * rotated to the link angle in degrees, given a grey background and drawn straight onto the
     * canvas.
     */
    private void addTxprOntoLines
            (PointF firstLinkPoint, PointF secondLinkPoint, Long linkSpeed, float rotateAngle, Canvas canvas) {

        PointF arrowLineCenter = new PointF(firstLinkPoint.x - (firstLinkPoint.x - secondLinkPoint.x) / 2, firstLinkPoint.y - (firstLinkPoint.y - secondLinkPoint.y) / 2);
        PointF finalSpeedPoint = new PointF(arrowLineCenter.x - (arrowLineCenter.x - secondLinkPoint.x) / 4, arrowLineCenter.y - (arrowLineCenter.y - secondLinkPoint.y) / 4);
        float moveToY = finalSpeedPoint.y;
        float moveToX = finalSpeedPoint.x;
        LinearLayout linearLayout = new LinearLayout(context);
        TextView linkSpeedTextView = new TextView(context);
        linkSpeedTextView.setVisibility(VISIBLE);
        // A null speed leaves the label text empty.
        if(linkSpeed!=null)
        {
            linkSpeedTextView.setText(linkSpeed.toString() + " Mbps");
        }
        linearLayout.addView(linkSpeedTextView);
        linearLayout.measure(canvas.getWidth(), canvas.getHeight());
        float startOfTxprViewX = moveToX - (linkSpeedTextView.getMeasuredWidth() / 2);
        float startOfTxprViewY = moveToY - (linkSpeedTextView.getMeasuredHeight() / 2);
        float x, y;
        x = startOfTxprViewX;
        y = startOfTxprViewY ;
        linkSpeedTextView.setX(x);
        linkSpeedTextView.setY(y );
        linkSpeedTextView.setRotation((float) Math.toDegrees(rotateAngle));
        linkSpeedTextView.setBackgroundColor(getResources().getColor(R.color.defaultGray));
        // The right and bottom edges are the label centre plus half the measured size, mirroring
        // the left and top computed above.
        linearLayout.layout((int) x, (int) y, (int) moveToX + linkSpeedTextView.getMeasuredWidth() / 2, (int) moveToY + linkSpeedTextView.getMeasuredHeight() / 2);
        linearLayout.draw(canvas);


    }

    /**
     * Returns a new bitmap holding source rotated by angle degrees; createBitmap sizes the output
     * to the rotated bounds and filters because the last argument is true.
     */
    public static Bitmap RotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Despite the name, draws a straight filled arrow. A seven-point outline is built along the
     * positive x axis with its tip at the link length, then the matrix rotates it to the link
     * direction and moves its tail to firstLinkPoint, so the tip lands on secondLinkPoint.
     */
    private void
    drawBezierPathWithArrowFromPoint(PointF firstLinkPoint, PointF secondLinkPoint, float tailWidth, float headWidth, float headLength, Canvas canvas, Paint paint) {

        float xDiff = secondLinkPoint.x - firstLinkPoint.x;
        float yDiff = secondLinkPoint.y - firstLinkPoint.y;
        float length = ((float) Math.hypot(xDiff, yDiff));
        PointF[] points = new PointF[7];
        getAxisAlignedArrowPoints(points, length, tailWidth, headWidth, headLength);

        Path cgPath = new Path();
        cgPath.moveTo(points[0].x, points[0].y);
        for (int i = 1; i < points.length; i++) {
            cgPath.lineTo(points[i].x, points[i].y);
        }
        cgPath.close();

        Matrix transformMatrix = transformForStartPoint(firstLinkPoint, secondLinkPoint, length);
        cgPath.transform(transformMatrix);
        canvas.drawPath(cgPath, paint);

    }

    /**
     * The tail is a strip tailWidth wide from x 0 to length minus headLength; there the outline
     * widens to headWidth and closes at the tip (length, 0). With length 60 and head length 24,
     * the head base is at x 36. A link shorter than headLength gives a negative tail length, which
     * puts the head base behind the start.
     */
    private void getAxisAlignedArrowPoints(PointF[] points, float length, float tailWidth, float headWidth, float headLength) {
        float tailLength = length - headLength;
        points[0] = new PointF(0, +tailWidth / 2);
        points[1] = new PointF(tailLength, tailWidth / 2);
        points[2] = new PointF(tailLength, headWidth / 2);
        points[3] = new PointF(length, 0);
        points[4] = new PointF(tailLength, -headWidth / 2);
        points[5] = new PointF(tailLength, -tailWidth / 2);
        points[6] = new PointF(0, -tailWidth / 2);

    }

    /**
     * Rotation by the angle of p1 to p2, plus a translation to p1, in the row-major order that
     * setValues expects. (x, y) maps to (cos·x − sin·y + p1.x, sin·x + cos·y + p1.y), so (length,
     * 0) maps onto p2; length must be non-zero.
     */
    private Matrix transformForStartPoint(PointF p1, PointF p2, float length) {
        float cos = (p2.x - p1.x) / length;
        float sin = (p2.y - p1.y) / length;
        Matrix transform = new Matrix();
        float[] matrix = new float[]{cos, -sin, p1.x,
                sin, cos, p1.y,
                0, 0, 1};
        transform.setValues(matrix);
        return transform;
    }


}
