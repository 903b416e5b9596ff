package auth.u16gw.com;

public final class R {

    public static final class styleable {
        public static int ShapeButton_shape_type = 51;

        public static int ShapeButton_shape_width = 52;

        public static int ShapeCheckBox_shape_buttonCheckedDrawable = 0;

        public static int ShapeCheckBox_shape_buttonDisabledDrawable = 1;

        public static int ShapeCheckBox_shape_buttonDrawable = 2;

        public static int ShapeCheckBox_shape_buttonFocusedDrawable = 3;

        public static int ShapeCheckBox_shape_buttonPressedDrawable = 4;

        public static int ShapeCheckBox_shape_buttonSelectedDrawable = 5;

        public static int ShapeCheckBox_shape_height = 6;

        public static int ShapeCheckBox_shape_lineGravity = 7;

        public static int ShapeCheckBox_shape_radius = 8;

        public static int ShapeCheckBox_shape_radiusInBottomLeft = 9;

        public static int ShapeCheckBox_shape_radiusInBottomRight = 10;

        public static int ShapeCheckBox_shape_radiusInTopLeft = 11;

        public static int ShapeCheckBox_shape_radiusInTopRight = 12;

        public static int ShapeCheckBox_shape_ringInnerRadiusRatio = 13;

        public static int ShapeCheckBox_shape_ringInnerRadiusSize = 14;

        public static int ShapeCheckBox_shape_ringThicknessRatio = 15;

        public static int ShapeCheckBox_shape_ringThicknessSize = 16;

        public static int ShapeCheckBox_shape_shadowColor = 17;

        public static int ShapeCheckBox_shape_shadowOffsetX = 18;

        public static int ShapeCheckBox_shape_shadowOffsetY = 19;

        public static int ShapeCheckBox_shape_shadowSize = 20;

        public static int ShapeCheckBox_shape_solidCheckedColor = 21;

        public static int ShapeCheckBox_shape_solidColor = 22;

        public static int ShapeCheckBox_shape_solidDisabledColor = 23;

        public static int ShapeCheckBox_shape_solidFocusedColor = 24;

        public static int ShapeCheckBox_shape_solidGradientCenterColor = 25;

        public static int ShapeCheckBox_shape_solidGradientCenterX = 26;

        public static int ShapeCheckBox_shape_solidGradientCenterY = 27;

        public static int ShapeCheckBox_shape_solidGradientEndColor = 28;

        public static int ShapeCheckBox_shape_solidGradientOrientation = 29;

        public static int ShapeCheckBox_shape_solidGradientRadius = 30;

        public static int ShapeCheckBox_shape_solidGradientStartColor = 31;

        public static int ShapeCheckBox_shape_solidGradientType = 32;

        public static int ShapeCheckBox_shape_solidPressedColor = 33;

        public static int ShapeCheckBox_shape_solidSelectedColor = 34;

        public static int ShapeCheckBox_shape_strokeCheckedColor = 35;

        public static int ShapeCheckBox_shape_strokeColor = 36;

        public static int ShapeCheckBox_shape_strokeDashGap = 37;

        public static int ShapeCheckBox_shape_strokeDashSize = 38;

        public static int ShapeCheckBox_shape_strokeDisabledColor = 39;

        public static int ShapeCheckBox_shape_strokeFocusedColor = 40;

        public static int ShapeCheckBox_shape_strokeGradientCenterColor = 41;

        public static int ShapeCheckBox_shape_strokeGradientColor = 42;

        public static int ShapeCheckBox_shape_strokeGradientOrientation = 43;

        public static int ShapeCheckBox_shape_strokeGradientStartColor = 44;

        public static int ShapeCheckBox_shape_strokePressedColor = 45;

        public static int ShapeCheckBox_shape_strokeSelectedColor = 46;

        public static int ShapeCheckBox_shape_strokeSize = 47;

        public static int ShapeCheckBox_shape_textCenterColor = 48;

        public static int ShapeCheckBox_shape_textCheckedColor = 49;

        public static int ShapeCheckBox_shape_textColor = 50;

        public static int ShapeCheckBox_shape_textDisabledColor = 51;

        public static int ShapeCheckBox_shape_textEndColor = 52;

        public static int ShapeCheckBox_shape_textFocusedColor = 53;

        public static int ShapeCheckBox_shape_textGradientOrientation = 54;

        public static int ShapeCheckBox_shape_textPressedColor = 55;

        public static int ShapeCheckBox_shape_textSelectedColor = 56;

        public static int ShapeCheckBox_shape_textStartColor = 57;

        public static int ShapeCheckBox_shape_textStrokeColor = 58;

        public static int ShapeCheckBox_shape_textStrokeSize = 59;

        public static int ShapeCheckBox_shape_type = 60;

        public static int ShapeCheckBox_shape_width = 61;

        public static int ShapeConstraintLayout_shape_height = 0;

        public static int ShapeConstraintLayout_shape_lineGravity = 1;

        public static int ShapeConstraintLayout_shape_radius = 2;

        public static int ShapeConstraintLayout_shape_radiusInBottomLeft = 3;

        public static int ShapeConstraintLayout_shape_radiusInBottomRight = 4;

        public static int ShapeConstraintLayout_shape_radiusInTopLeft = 5;

        public static int ShapeConstraintLayout_shape_radiusInTopRight = 6;

        public static int ShapeConstraintLayout_shape_ringInnerRadiusRatio = 7;

        public static int ShapeConstraintLayout_shape_ringInnerRadiusSize = 8;

        public static int ShapeConstraintLayout_shape_ringThicknessRatio = 9;

        public static int ShapeConstraintLayout_shape_ringThicknessSize = 10;

        public static int ShapeConstraintLayout_shape_shadowColor = 11;

        public static int ShapeConstraintLayout_shape_shadowOffsetX = 12;

        public static int ShapeConstraintLayout_shape_shadowOffsetY = 13;

        public static int ShapeConstraintLayout_shape_shadowSize = 14;

        public static int ShapeConstraintLayout_shape_solidColor = 15;

        public static int ShapeConstraintLayout_shape_solidDisabledColor = 16;

        public static int ShapeConstraintLayout_shape_solidFocusedColor = 17;

        public static int ShapeConstraintLayout_shape_solidGradientCenterColor = 18;

        public static int ShapeConstraintLayout_shape_solidGradientCenterX = 19;

        public static int ShapeConstraintLayout_shape_solidGradientCenterY = 20;

        public static int ShapeConstraintLayout_shape_solidGradientEndColor = 21;

        public static int ShapeConstraintLayout_shape_solidGradientOrientation = 22;

        public static int ShapeConstraintLayout_shape_solidGradientRadius = 23;

        public static int ShapeConstraintLayout_shape_solidGradientStartColor = 24;

        public static int ShapeConstraintLayout_shape_solidGradientType = 25;

        public static int ShapeConstraintLayout_shape_solidPressedColor = 26;

        public static int ShapeConstraintLayout_shape_solidSelectedColor = 27;

        public static int ShapeConstraintLayout_shape_strokeColor = 28;

        public static int ShapeConstraintLayout_shape_strokeDashGap = 29;

        public static int ShapeConstraintLayout_shape_strokeDashSize = 30;

        public static int ShapeConstraintLayout_shape_strokeDisabledColor = 31;

        public static int ShapeConstraintLayout_shape_strokeFocusedColor = 32;

        public static int ShapeConstraintLayout_shape_strokeGradientCenterColor = 33;

        public static int ShapeConstraintLayout_shape_strokeGradientColor = 34;

        public static int ShapeConstraintLayout_shape_strokeGradientOrientation = 35;

        public static int ShapeConstraintLayout_shape_strokeGradientStartColor = 36;

        public static int ShapeConstraintLayout_shape_strokePressedColor = 37;

        public static int ShapeConstraintLayout_shape_strokeSelectedColor = 38;

        public static int ShapeConstraintLayout_shape_strokeSize = 39;

        public static int ShapeConstraintLayout_shape_type = 40;

        public static int ShapeConstraintLayout_shape_width = 41;

        public static int ShapeEditText_shape_height = 0;

        public static int ShapeEditText_shape_lineGravity = 1;

        public static int ShapeEditText_shape_radius = 2;

        public static int ShapeEditText_shape_radiusInBottomLeft = 3;

        public static int ShapeEditText_shape_radiusInBottomRight = 4;

        public static int ShapeEditText_shape_radiusInTopLeft = 5;

        public static int ShapeEditText_shape_radiusInTopRight = 6;

        public static int ShapeEditText_shape_ringInnerRadiusRatio = 7;

        public static int ShapeEditText_shape_ringInnerRadiusSize = 8;

        public static int ShapeEditText_shape_ringThicknessRatio = 9;

        public static int ShapeEditText_shape_ringThicknessSize = 10;

        public static int ShapeEditText_shape_shadowColor = 11;

        public static int ShapeEditText_shape_shadowOffsetX = 12;

        public static int ShapeEditText_shape_shadowOffsetY = 13;

        public static int ShapeEditText_shape_shadowSize = 14;

        public static int ShapeEditText_shape_solidColor = 15;

        public static int ShapeEditText_shape_solidDisabledColor = 16;

        public static int ShapeEditText_shape_solidFocusedColor = 17;

        public static int ShapeEditText_shape_solidGradientCenterColor = 18;

        public static int ShapeEditText_shape_solidGradientCenterX = 19;

        public static int ShapeEditText_shape_solidGradientCenterY = 20;

        public static int ShapeEditText_shape_solidGradientEndColor = 21;

        public static int ShapeEditText_shape_solidGradientOrientation = 22;

        public static int ShapeEditText_shape_solidGradientRadius = 23;

        public static int ShapeEditText_shape_solidGradientStartColor = 24;

        public static int ShapeEditText_shape_solidGradientType = 25;

        public static int ShapeEditText_shape_solidPressedColor = 26;

        public static int ShapeEditText_shape_solidSelectedColor = 27;

        public static int ShapeEditText_shape_strokeColor = 28;

        public static int ShapeEditText_shape_strokeDashGap = 29;

        public static int ShapeEditText_shape_strokeDashSize = 30;

        public static int ShapeEditText_shape_strokeDisabledColor = 31;

        public static int ShapeEditText_shape_strokeFocusedColor = 32;

        public static int ShapeEditText_shape_strokeGradientCenterColor = 33;

        public static int ShapeEditText_shape_strokeGradientColor = 34;

        public static int ShapeEditText_shape_strokeGradientOrientation = 35;

        public static int ShapeEditText_shape_strokeGradientStartColor = 36;

        public static int ShapeEditText_shape_strokePressedColor = 37;

        public static int ShapeEditText_shape_strokeSelectedColor = 38;

        public static int ShapeEditText_shape_strokeSize = 39;

        public static int ShapeEditText_shape_textCenterColor = 40;

        public static int ShapeEditText_shape_textColor = 41;

        public static int ShapeEditText_shape_textDisabledColor = 42;

        public static int ShapeEditText_shape_textEndColor = 43;

        public static int ShapeEditText_shape_textFocusedColor = 44;

        public static int ShapeEditText_shape_textGradientOrientation = 45;

        public static int ShapeEditText_shape_textPressedColor = 46;

        public static int ShapeEditText_shape_textSelectedColor = 47;

        public static int ShapeEditText_shape_textStartColor = 48;

        public static int ShapeEditText_shape_textStrokeColor = 49;

        public static int ShapeEditText_shape_textStrokeSize = 50;

        public static int ShapeEditText_shape_type = 51;

        public static int ShapeEditText_shape_width = 52;

        public static int ShapeFrameLayout_shape_height = 0;

        public static int ShapeFrameLayout_shape_lineGravity = 1;

        public static int ShapeFrameLayout_shape_radius = 2;

        public static int ShapeFrameLayout_shape_radiusInBottomLeft = 3;

        public static int ShapeFrameLayout_shape_radiusInBottomRight = 4;

        public static int ShapeFrameLayout_shape_radiusInTopLeft = 5;

        public static int ShapeFrameLayout_shape_radiusInTopRight = 6;

        public static int ShapeFrameLayout_shape_ringInnerRadiusRatio = 7;

        public static int ShapeFrameLayout_shape_ringInnerRadiusSize = 8;

        public static int ShapeFrameLayout_shape_ringThicknessRatio = 9;

        public static int ShapeFrameLayout_shape_ringThicknessSize = 10;

        public static int ShapeFrameLayout_shape_shadowColor = 11;

        public static int ShapeFrameLayout_shape_shadowOffsetX = 12;

        public static int ShapeFrameLayout_shape_shadowOffsetY = 13;

        public static int ShapeFrameLayout_shape_shadowSize = 14;

        public static int ShapeFrameLayout_shape_solidColor = 15;

        public static int ShapeFrameLayout_shape_solidDisabledColor = 16;

        public static int ShapeFrameLayout_shape_solidFocusedColor = 17;

        public static int ShapeFrameLayout_shape_solidGradientCenterColor = 18;

        public static int ShapeFrameLayout_shape_solidGradientCenterX = 19;

        public static int ShapeFrameLayout_shape_solidGradientCenterY = 20;

        public static int ShapeFrameLayout_shape_solidGradientEndColor = 21;

        public static int ShapeFrameLayout_shape_solidGradientOrientation = 22;

        public static int ShapeFrameLayout_shape_solidGradientRadius = 23;

        public static int ShapeFrameLayout_shape_solidGradientStartColor = 24;

        public static int ShapeFrameLayout_shape_solidGradientType = 25;

        public static int ShapeFrameLayout_shape_solidPressedColor = 26;

        public static int ShapeFrameLayout_shape_solidSelectedColor = 27;

        public static int ShapeFrameLayout_shape_strokeColor = 28;

        public static int ShapeFrameLayout_shape_strokeDashGap = 29;

        public static int ShapeFrameLayout_shape_strokeDashSize = 30;

        public static int ShapeFrameLayout_shape_strokeDisabledColor = 31;

        public static int ShapeFrameLayout_shape_strokeFocusedColor = 32;

        public static int ShapeFrameLayout_shape_strokeGradientCenterColor = 33;

        public static int ShapeFrameLayout_shape_strokeGradientColor = 34;

        public static int ShapeFrameLayout_shape_strokeGradientOrientation = 35;

        public static int ShapeFrameLayout_shape_strokeGradientStartColor = 36;

        public static int ShapeFrameLayout_shape_strokePressedColor = 37;

        public static int ShapeFrameLayout_shape_strokeSelectedColor = 38;

        public static int ShapeFrameLayout_shape_strokeSize = 39;

        public static int ShapeFrameLayout_shape_type = 40;

        public static int ShapeFrameLayout_shape_width = 41;

        public static int ShapeImageView_shape_height = 0;

        public static int ShapeImageView_shape_lineGravity = 1;

        public static int ShapeImageView_shape_radius = 2;

        public static int ShapeImageView_shape_radiusInBottomLeft = 3;

        public static int ShapeImageView_shape_radiusInBottomRight = 4;

        public static int ShapeImageView_shape_radiusInTopLeft = 5;

        public static int ShapeImageView_shape_radiusInTopRight = 6;

        public static int ShapeImageView_shape_ringInnerRadiusRatio = 7;

        public static int ShapeImageView_shape_ringInnerRadiusSize = 8;

        public static int ShapeImageView_shape_ringThicknessRatio = 9;

        public static int ShapeImageView_shape_ringThicknessSize = 10;

        public static int ShapeImageView_shape_shadowColor = 11;

        public static int ShapeImageView_shape_shadowOffsetX = 12;

        public static int ShapeImageView_shape_shadowOffsetY = 13;

        public static int ShapeImageView_shape_shadowSize = 14;

        public static int ShapeImageView_shape_solidColor = 15;

        public static int ShapeImageView_shape_solidDisabledColor = 16;

        public static int ShapeImageView_shape_solidFocusedColor = 17;

        public static int ShapeImageView_shape_solidGradientCenterColor = 18;

        public static int ShapeImageView_shape_solidGradientCenterX = 19;

        public static int ShapeImageView_shape_solidGradientCenterY = 20;

        public static int ShapeImageView_shape_solidGradientEndColor = 21;

        public static int ShapeImageView_shape_solidGradientOrientation = 22;

        public static int ShapeImageView_shape_solidGradientRadius = 23;

        public static int ShapeImageView_shape_solidGradientStartColor = 24;

        public static int ShapeImageView_shape_solidGradientType = 25;

        public static int ShapeImageView_shape_solidPressedColor = 26;

        public static int ShapeImageView_shape_solidSelectedColor = 27;

        public static int ShapeImageView_shape_strokeColor = 28;

        public static int ShapeImageView_shape_strokeDashGap = 29;

        public static int ShapeImageView_shape_strokeDashSize = 30;

        public static int ShapeImageView_shape_strokeDisabledColor = 31;

        public static int ShapeImageView_shape_strokeFocusedColor = 32;

        public static int ShapeImageView_shape_strokeGradientCenterColor = 33;

        public static int ShapeImageView_shape_strokeGradientColor = 34;

        public static int ShapeImageView_shape_strokeGradientOrientation = 35;

        public static int ShapeImageView_shape_strokeGradientStartColor = 36;

        public static int ShapeImageView_shape_strokePressedColor = 37;

        public static int ShapeImageView_shape_strokeSelectedColor = 38;

        public static int ShapeImageView_shape_strokeSize = 39;

        public static int ShapeImageView_shape_type = 40;

        public static int ShapeImageView_shape_width = 41;

        public static int ShapeLinearLayout_shape_height = 0;

        public static int ShapeLinearLayout_shape_lineGravity = 1;

        public static int ShapeLinearLayout_shape_radius = 2;

        public static int ShapeLinearLayout_shape_radiusInBottomLeft = 3;

        public static int ShapeLinearLayout_shape_radiusInBottomRight = 4;

        public static int ShapeLinearLayout_shape_radiusInTopLeft = 5;

        public static int ShapeLinearLayout_shape_radiusInTopRight = 6;

        public static int ShapeLinearLayout_shape_ringInnerRadiusRatio = 7;

        public static int ShapeLinearLayout_shape_ringInnerRadiusSize = 8;

        public static int ShapeLinearLayout_shape_ringThicknessRatio = 9;

        public static int ShapeLinearLayout_shape_ringThicknessSize = 10;

        public static int ShapeLinearLayout_shape_shadowColor = 11;

        public static int ShapeLinearLayout_shape_shadowOffsetX = 12;

        public static int ShapeLinearLayout_shape_shadowOffsetY = 13;

        public static int ShapeLinearLayout_shape_shadowSize = 14;

        public static int ShapeLinearLayout_shape_solidColor = 15;

        public static int ShapeLinearLayout_shape_solidDisabledColor = 16;

        public static int ShapeLinearLayout_shape_solidFocusedColor = 17;

        public static int ShapeLinearLayout_shape_solidGradientCenterColor = 18;

        public static int ShapeLinearLayout_shape_solidGradientCenterX = 19;

        public static int ShapeLinearLayout_shape_solidGradientCenterY = 20;

        public static int ShapeLinearLayout_shape_solidGradientEndColor = 21;

        public static int ShapeLinearLayout_shape_solidGradientOrientation = 22;

        public static int ShapeLinearLayout_shape_solidGradientRadius = 23;

        public static int ShapeLinearLayout_shape_solidGradientStartColor = 24;

        public static int ShapeLinearLayout_shape_solidGradientType = 25;

        public static int ShapeLinearLayout_shape_solidPressedColor = 26;

        public static int ShapeLinearLayout_shape_solidSelectedColor = 27;

        public static int ShapeLinearLayout_shape_strokeColor = 28;

        public static int ShapeLinearLayout_shape_strokeDashGap = 29;

        public static int ShapeLinearLayout_shape_strokeDashSize = 30;

        public static int ShapeLinearLayout_shape_strokeDisabledColor = 31;

        public static int ShapeLinearLayout_shape_strokeFocusedColor = 32;

        public static int ShapeLinearLayout_shape_strokeGradientCenterColor = 33;

        public static int ShapeLinearLayout_shape_strokeGradientColor = 34;

        public static int ShapeLinearLayout_shape_strokeGradientOrientation = 35;

        public static int ShapeLinearLayout_shape_strokeGradientStartColor = 36;

        public static int ShapeLinearLayout_shape_strokePressedColor = 37;

        public static int ShapeLinearLayout_shape_strokeSelectedColor = 38;

        public static int ShapeLinearLayout_shape_strokeSize = 39;

        public static int ShapeLinearLayout_shape_type = 40;

        public static int ShapeLinearLayout_shape_width = 41;

        public static int ShapeRadioButton_shape_buttonCheckedDrawable = 0;

        public static int ShapeRadioButton_shape_buttonDisabledDrawable = 1;
    }
}
