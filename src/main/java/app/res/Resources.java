/*
 * Holds integer identifiers grouped by kind into static nested classes of Resources, which other
 * code reads by qualified name such as Resources.Color.white. No methods are declared; every
 * member is a static final field, the ints set from literals and the Styleable groups from array
 * initializers. Each group's values share their upper 16 bits, and no two groups share those bits,
 * so a value from one group never equals a value from another. Styleable links two groups: its
 * arrays hold Attr values, and its index constants give each attribute's position in its array.
 */
package app.res;

/**
 * Resources only serves as a namespace for the nested classes and declares nothing else of its
 * own. Each int below is a static final primitive set from a literal, which makes it a constant
 * variable under Java rules. javac copies such a value into every class that reads it, so a class
 * compiled against an older number keeps that number until it is recompiled. The Styleable int
 * arrays are not constant variables, and callers read them from this class at run time.
 */
public final class Resources {

    /**
     * Styleable pairs each int array of Attr values with index constants named Array_attribute.
     * Every pair keeps the rule Styleable.X[X_name] == Attr.name. For example,
     * CircleFlowIndicator[CircleFlowIndicator_radius] is element 2, 0x7f010002, which is
     * Attr.radius. Each array is in ascending order. The six arrays together hold all 48 Attr
     * values, each exactly once and none in two arrays. Inserting or removing an element shifts
     * every later position, so every index constant after the change must be renumbered to keep
     * the rule.
     */
    public static final class Styleable {
	
		/**
		 * Nine ids, 0x7f010000 through 0x7f010008, so this array's valid indices are 0 to 8. The
		 * values sit one apart with no gap, which makes position i equal to 0x7f010000 + i.
		 * CircleFlowIndicator_activeRadius = 8 therefore picks 0x7f010008, the value of
		 * Attr.activeRadius. Reading this array with an index that belongs to another group raises
		 * no error while the index is below 9; it just returns a different attribute's id.
		 */
		public static final int[] CircleFlowIndicator = { 
				0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008
				 };
				/**
				 * Index constants in each group are listed alphabetically by attribute, not by
				 * position. activeColor is 0, but the next name, activeRadius, is 8. To find an
				 * attribute's slot, read the number on its own constant; counting declaration
				 * lines gives the wrong slot. The nine constants of this group cover positions 0
				 * to 8, one each.
				 */
				public static final int CircleFlowIndicator_activeColor = 0; 
				public static final int CircleFlowIndicator_activeRadius = 8; 
				public static final int CircleFlowIndicator_activeType = 6; 
				/**
				 * centered is 3 and fadeOut is 4, so they resolve to 0x7f010003 and 0x7f010004.
				 * These match Attr.centered and Attr.fadeOut. Positions 5, 6 and 7 belong to
				 * inactiveType, activeType and circleSeparation, and line up with Attr values
				 * 0x7f010005 to 0x7f010007 one for one.
				 */
				public static final int CircleFlowIndicator_centered = 3; 
				public static final int CircleFlowIndicator_circleSeparation = 7; 
				public static final int CircleFlowIndicator_fadeOut = 4; 
				/**
				 * inactiveColor is position 1, giving 0x7f010001, the same number
				 * Attr.inactiveColor holds. It sits right after activeColor at 0. The two colour
				 * attributes are the only adjacent pair in this group whose names also sit close
				 * together alphabetically.
				 */
				public static final int CircleFlowIndicator_inactiveColor = 1; 
				public static final int CircleFlowIndicator_inactiveType = 5; 
				/**
				 * radius at position 2 resolves to 0x7f010002. A new element placed before it
				 * would move radius to 3. From then on the constant 2 would select whatever now
				 * occupies that slot, with no compile error to flag the change.
				 */
				public static final int CircleFlowIndicator_radius = 2; 
				/**
				 * CustomClock's eight ids start at 0x7f010009, one past CircleFlowIndicator's last
				 * element 0x7f010008, and end at 0x7f010010. Each later array likewise starts
				 * right after the previous one ends. The six arrays therefore divide the Attr
				 * range 0x7f010000 to 0x7f01002f into adjacent runs that do not overlap.
				 */
				public static final int[] CustomClock = { 
				0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010				 };
				/**
				 * Position 0 maps to 0x7f010009, which is Attr.BackGround_Color. These names keep
				 * the capitals and underscores exactly as Attr spells them. Java names are
				 * case-sensitive, so a spelling such as backGround_Color would name an undeclared
				 * member and fail to compile.
				 */
				public static final int CustomClock_BackGround_Color = 0; 
				public static final int CustomClock_CenterX = 1; 
				public static final int CustomClock_CenterY = 2; 
				/**
				 * Circle_Color is 3 and Circle_Pic is 4, giving 0x7f01000c and 0x7f01000d.
				 * Hour_Pic, Minute_Pic and Second_Pic follow at 5, 6 and 7. In this group the
				 * alphabetical order of the constants and the order of positions happen to match,
				 * unlike the other groups.
				 */
				public static final int CustomClock_Circle_Color = 3; 
				public static final int CustomClock_Circle_Pic = 4; 
				public static final int CustomClock_Hour_Pic = 5; 
				public static final int CustomClock_Minute_Pic = 6; 
				/**
				 * Second_Pic takes the last slot, 7, which holds 0x7f010010. The array has length
				 * 8, so reading CustomClock at index 8 or higher throws
				 * ArrayIndexOutOfBoundsException. An index from the larger PullToRefresh group,
				 * such as 16, would fail this way.
				 */
				public static final int CustomClock_Second_Pic = 7; 
				/**
				 * PullToRefresh is the largest group: 19 ids from 0x7f010011 to 0x7f010023.
				 * Position i holds 0x7f010011 + i for i from 0 to 18. The 19 index constants below
				 * are all distinct and together cover 0 to 18.
				 */
				public static final int[] PullToRefresh = { 
				0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021, 0x7f010022, 0x7f010023				 };
				/**
				 * Worked through: index 16 gives 0x7f010011 + 16 = 0x7f010021, the value
				 * Attr.ptrAdapterViewBackground holds. The same sum checks any constant in this
				 * group; for example, ptrAnimationStyle at 12 gives 0x7f010011 + 12 = 0x7f01001d.
				 */
				public static final int PullToRefresh_ptrAdapterViewBackground = 16; 
				public static final int PullToRefresh_ptrAnimationStyle = 12; 
				/**
				 * The drawable positions are split. ptrDrawable is 6, with Start at 7 and End at 8
				 * after it, but Top and Bottom sit at 17 and 18 at the end of the array. A loop
				 * that reads all five through one contiguous index range would also read positions
				 * 9 to 16. Reading them needs the two ranges 6 to 8 and 17 to 18.
				 */
				public static final int PullToRefresh_ptrDrawable = 6; 
				public static final int PullToRefresh_ptrDrawableBottom = 18; 
				public static final int PullToRefresh_ptrDrawableEnd = 8; 
				public static final int PullToRefresh_ptrDrawableStart = 7; 
				public static final int PullToRefresh_ptrDrawableTop = 17; 
				/**
				 * The header colours sit together near the front: Background at 1, TextColor at 2
				 * and SubTextColor at 3. Their two text appearances sit apart at 10 and 11.
				 * ptrHeaderTextAppearance at 10 resolves to 0x7f010011 + 10 = 0x7f01001b.
				 */
				public static final int PullToRefresh_ptrHeaderBackground = 1; 
				public static final int PullToRefresh_ptrHeaderSubTextColor = 3; 
				public static final int PullToRefresh_ptrHeaderTextAppearance = 10; 
				public static final int PullToRefresh_ptrHeaderTextColor = 2; 
				public static final int PullToRefresh_ptrListViewExtrasEnabled = 14; 
				/**
				 * ptrMode at 4 resolves to 0x7f010015, and ptrShowIndicator at 5 to 0x7f010016.
				 * Both sit just before ptrDrawable at 6.
				 */
				public static final int PullToRefresh_ptrMode = 4; 
				public static final int PullToRefresh_ptrOverScroll = 9; 
				/**
				 * Position 0 is ptrRefreshableViewBackground, the first element 0x7f010011.
				 * ptrAdapterViewBackground is at 16, so the two background attributes are not
				 * neighbours in the array despite their similar names.
				 */
				public static final int PullToRefresh_ptrRefreshableViewBackground = 0; 
				public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15; 
				/**
				 * ptrScrollingWhileRefreshingEnabled at 13 resolves to 0x7f01001e.
				 * ptrListViewExtrasEnabled at 14 and ptrRotateDrawableWhilePulling at 15 continue
				 * the run to 0x7f010020, just before ptrAdapterViewBackground at 16.
				 */
				public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13; 
				public static final int PullToRefresh_ptrShowIndicator = 5; 
				public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11; 
				/**
				 * ViewFlow has one element, 0x7f010024, so its only valid index is 0, which
				 * ViewFlow_sidebuffer holds. The value falls between PullToRefresh's last id
				 * 0x7f010023 and gridPasswordView's first 0x7f010025.
				 */
				public static final int[] ViewFlow = { 
				0x7f010024				 };
				public static final int ViewFlow_sidebuffer = 0; 
				/**
				 * gridPasswordView begins with a lower-case letter. Style.GridPasswordView is a
				 * separate member of a separate class: this one is an int[] of eight attribute ids
				 * from 0x7f010025 to 0x7f01002c, the other a single int 0x7f0b0005. Because of
				 * case sensitivity and the different class, neither name refers to the other.
				 */
				public static final int[] gridPasswordView = { 
				0x7f010025, 0x7f010026, 0x7f010027, 0x7f010028, 0x7f010029, 0x7f01002a, 0x7f01002b, 0x7f01002c				 };
				/**
				 * Positions here are textColor 0, textSize 1, lineColor 2, gridColor 3, lineWidth
				 * 4, passwordLength 5, passwordTransformation 6 and passwordType 7. So gridColor
				 * resolves to 0x7f010025 + 3 = 0x7f010028, Attr.gridColor.
				 */
				public static final int gridPasswordView_gridColor = 3; 
				public static final int gridPasswordView_lineColor = 2; 
				public static final int gridPasswordView_lineWidth = 4; 
				/**
				 * passwordLength at 5 gives 0x7f010025 + 5 = 0x7f01002a. passwordType at 7 reaches
				 * the array's last element, 0x7f01002c, so this array has no index above 7.
				 */
				public static final int gridPasswordView_passwordLength = 5; 
				public static final int gridPasswordView_passwordTransformation = 6; 
				public static final int gridPasswordView_passwordType = 7; 
				/**
				 * textColor at 0 is the first element, 0x7f010025, which is Attr.textColor. Attr's
				 * plain names textColor and textSize belong to this array only, so no other
				 * Styleable array can read them.
				 */
				public static final int gridPasswordView_textColor = 0; 
				public static final int gridPasswordView_textSize = 1; 
				/**
				 * Three ids, 0x7f01002d to 0x7f01002f, the last three Attr values. With these
				 * included, the Attr range is fully used from 0x7f010000 to 0x7f01002f.
				 */
				public static final int[] roundedimageview = { 
				0x7f01002d, 0x7f01002e, 0x7f01002f				 };
				/**
				 * Positions run thickness 0, inside 1, outside 2, while the constants are listed
				 * inside, outside, thickness by name. border_inside_color resolves to 0x7f01002e
				 * and border_outside_color to 0x7f01002f.
				 */
				public static final int roundedimageview_border_inside_color = 1; 
				public static final int roundedimageview_border_outside_color = 2; 
				public static final int roundedimageview_border_thickness = 0; 
			
    };

	/**
	 * Array2 holds 13 values, 0x7f070000 to 0x7f07000c, declared in name order with each one
	 * exactly one above the previous. Several of these names also appear in Id with unrelated
	 * values, so only the class qualifier tells them apart.
	 */
	public static final class Array2 {
	
		/**
		 * alarm_set holds the lowest value, 0x7f070000, because it sorts first by name. Inserting
		 * a name that sorts earlier while keeping the values in name order would shift every value
		 * after it by one.
		 */
		public static final int alarm_set = 0x7f070000;
		/**
		 * Array2.ask_ans is 0x7f070001, while Id.ask_ans is 0x7f0a008d. In Id, ask_question 0x89,
		 * ask_doctor 0x8a, hospital_type 0x8b, ask_time 0x8c and ask_ans 0x8d form a consecutive
		 * run. The same five names here are spread over 0x7f070001 to 0x7f07000a, so a static
		 * import of both classes would make the simple name ambiguous.
		 */
		public static final int ask_ans = 0x7f070001;
		public static final int ask_doctor = 0x7f070002;
		public static final int ask_num = 0x7f070003;
		public static final int ask_question = 0x7f070004;
		public static final int ask_time = 0x7f070005;
		public static final int ask_title = 0x7f070006;
		public static final int crowd = 0x7f070007;
		/**
		 * homepage_content 0x7f070008 and homepage_name 0x7f070009 are adjacent.
		 * Id.homepage_content is 0x7f0a020b, a different number under a different prefix.
		 */
		public static final int homepage_content = 0x7f070008;
		public static final int homepage_name = 0x7f070009;
		public static final int hospital_type = 0x7f07000a;
		public static final int pinyin = 0x7f07000b;
		/**
		 * position is the last value, 0x7f07000c, so this group spans 0x0c - 0x00 + 1 = 13
		 * entries, which matches the 13 declarations.
		 */
		public static final int position = 0x7f07000c;
	}
    /**
     * Attr declares 48 values, 0x7f010000 to 0x7f01002f. Each appears in exactly one Styleable
     * array. The declarations follow character-code order of the names, but the values follow
     * Styleable array order. As a result, reading down this list the values jump around instead of
     * rising steadily.
     */
    public static final class Attr {
	/**
	 * Names starting with a capital come first because character codes put 'A' to 'Z' (65 to 90)
	 * before 'a' to 'z' (97 to 122). That is why BackGround_Color at 0x7f010009 opens the list
	 * even though activeColor, 0x7f010000, is the smallest value.
	 */
	public static final int BackGround_Color = 0x7f010009;
	public static final int CenterX = 0x7f01000a;
	public static final int CenterY = 0x7f01000b;
	public static final int Circle_Color = 0x7f01000c;
	public static final int Circle_Pic = 0x7f01000d;
	public static final int Hour_Pic = 0x7f01000e;
	public static final int Minute_Pic = 0x7f01000f;
	public static final int Second_Pic = 0x7f010010;
	/**
	 * activeColor holds the smallest Attr value, 0x7f010000, as position 0 of CircleFlowIndicator.
	 * The next declaration, activeRadius, jumps to 0x7f010008, its position 8 in the same array.
	 */
	public static final int activeColor = 0x7f010000;
	public static final int activeRadius = 0x7f010008;
	public static final int activeType = 0x7f010006;
	/**
	 * border_thickness, 0x7f01002d, is the smallest of these three values although it comes last
	 * by name. This matches its position 0 in roundedimageview, where inside is 1 and outside is
	 * 2.
	 */
	public static final int border_inside_color = 0x7f01002e;
	public static final int border_outside_color = 0x7f01002f;
	public static final int border_thickness = 0x7f01002d;
	public static final int centered = 0x7f010003;
	public static final int circleSeparation = 0x7f010007;
	public static final int fadeOut = 0x7f010004;
	/**
	 * gridColor 0x7f010028, lineColor 0x7f010027 and lineWidth 0x7f010029 all belong to
	 * gridPasswordView. Only the name order splits them across the list; their values are near
	 * neighbours.
	 */
	public static final int gridColor = 0x7f010028;
	public static final int inactiveColor = 0x7f010001;
	public static final int inactiveType = 0x7f010005;
	public static final int lineColor = 0x7f010027;
	public static final int lineWidth = 0x7f010029;
	public static final int passwordLength = 0x7f01002a;
	public static final int passwordTransformation = 0x7f01002b;
	public static final int passwordType = 0x7f01002c;
	/**
	 * The ptr attributes run 0x7f010011 to 0x7f010023. Subtracting 0x7f010011 from any of them
	 * gives its PullToRefresh index; for example, ptrDrawableTop 0x7f010022 - 0x7f010011 = 17,
	 * matching PullToRefresh_ptrDrawableTop.
	 */
	public static final int ptrAdapterViewBackground = 0x7f010021;
	public static final int ptrAnimationStyle = 0x7f01001d;
	public static final int ptrDrawable = 0x7f010017;
	public static final int ptrDrawableBottom = 0x7f010023;
	public static final int ptrDrawableEnd = 0x7f010019;
	public static final int ptrDrawableStart = 0x7f010018;
	public static final int ptrDrawableTop = 0x7f010022;
	public static final int ptrHeaderBackground = 0x7f010012;
	public static final int ptrHeaderSubTextColor = 0x7f010014;
	public static final int ptrHeaderTextAppearance = 0x7f01001b;
	public static final int ptrHeaderTextColor = 0x7f010013;
	public static final int ptrListViewExtrasEnabled = 0x7f01001f;
	/**
	 * ptrMode is 0x7f010015, index 4 of PullToRefresh, and ptrOverScroll is 0x7f01001a, index 9.
	 * The name-ordered list puts them side by side although five positions separate them.
	 */
	public static final int ptrMode = 0x7f010015;
	public static final int ptrOverScroll = 0x7f01001a;
	public static final int ptrRefreshableViewBackground = 0x7f010011;
	public static final int ptrRotateDrawableWhilePulling = 0x7f010020;
	public static final int ptrScrollingWhileRefreshingEnabled = 0x7f01001e;
	public static final int ptrShowIndicator = 0x7f010016;
	public static final int ptrSubHeaderTextAppearance = 0x7f01001c;
	public static final int radius = 0x7f010002;
	/**
	 * sidebuffer, 0x7f010024, is the only attribute of ViewFlow. It is also the only value between
	 * the ptr run and the gridPasswordView run.
	 */
	public static final int sidebuffer = 0x7f010024;
	/**
	 * textColor 0x7f010025 and textSize 0x7f010026 are the first two gridPasswordView values,
	 * positions 0 and 1. They are declared last here only because 't' sorts after every other
	 * initial letter in this list.
	 */
	public static final int textColor = 0x7f010025;
	public static final int textSize = 0x7f010026;
    }

	/**
	 * Color holds 56 values, 0x7f080000 to 0x7f080037, one apart and in character-code order of
	 * their names. Because the run has no gaps or repeats, any set of these constants can serve as
	 * case labels of one switch without a duplicate-label compile error.
	 */
	public static final class Color {
	
		/**
		 * B97 holds the lowest value because the five names beginning with an upper-case letter
		 * sort ahead of every lower-case name.
		 */
		public static final int B97 = 0x7f080000;
		public static final int C32BEFF = 0x7f080001;
		/**
		 * E93939 at 0x7f080002 precedes E9396b at 0x7f080003 because, at the first differing
		 * character, '3' (51) is less than '6' (54). EB6100 comes next at 0x7f080004 since '9'
		 * (57) is less than 'B' (66).
		 */
		public static final int E93939 = 0x7f080002;
		public static final int E9396b = 0x7f080003;
		public static final int EB6100 = 0x7f080004;
		/**
		 * allbg_color, 0x7f080005, is the first lower-case name. It sits right after the five
		 * upper-case names at 0x7f080000 to 0x7f080004.
		 */
		public static final int allbg_color = 0x7f080005;
		public static final int b2 = 0x7f080006;
		public static final int bd = 0x7f080007;
		public static final int bg_color = 0x7f080008;
		/**
		 * The eleven names starting with black run from 0x7f080009 to 0x7f080013. black75 at
		 * 0x7f080011 precedes blackb6 at 0x7f080012 because digits (48 to 57) sort before
		 * lower-case letters.
		 */
		public static final int black = 0x7f080009;
		public static final int black21 = 0x7f08000a;
		public static final int black2b = 0x7f08000b;
		public static final int black2d = 0x7f08000c;
		public static final int black40 = 0x7f08000d;
		public static final int black45 = 0x7f08000e;
		public static final int black64 = 0x7f08000f;
		public static final int black72 = 0x7f080010;
		public static final int black75 = 0x7f080011;
		public static final int blackb6 = 0x7f080012;
		public static final int blackc2 = 0x7f080013;
		public static final int blue16 = 0x7f080014;
		public static final int blue32 = 0x7f080015;
		public static final int blue56 = 0x7f080016;
		public static final int bottom = 0x7f080017;
		public static final int c161e71 = 0x7f080018;
		public static final int c2 = 0x7f080019;
		public static final int cf = 0x7f08001a;
		public static final int choose = 0x7f08001b;
		public static final int d8 = 0x7f08001c;
		public static final int dec = 0x7f08001d;
		public static final int disease_title = 0x7f08001e;
		public static final int eee = 0x7f08001f;
		/**
		 * gray 0x7f080020, gray98 and graye7 come before the green names, which in turn come
		 * before grey at 0x7f080028. This follows from 'a' sorting before 'e' at the fourth
		 * character and 'e' before 'y' at the fourth character of green and grey.
		 */
		public static final int gray = 0x7f080020;
		public static final int gray98 = 0x7f080021;
		public static final int graye7 = 0x7f080022;
		public static final int green = 0x7f080023;
		public static final int green58 = 0x7f080024;
		public static final int green68 = 0x7f080025;
		public static final int green8b = 0x7f080026;
		public static final int green93 = 0x7f080027;
		public static final int grey = 0x7f080028;
		public static final int light_blue = 0x7f080029;
		public static final int lightgreen = 0x7f08002a;
		public static final int lightgrey = 0x7f08002b;
		public static final int orangeeb = 0x7f08002c;
		public static final int province_line_border = 0x7f08002d;
		public static final int red = 0x7f08002e;
		public static final int rede9 = 0x7f08002f;
		public static final int respond = 0x7f080030;
		/**
		 * transparent is 0x7f080031. Only its position in the name order fixes this number; it is
		 * not derived from anything else in the file.
		 */
		public static final int transparent = 0x7f080031;
		public static final int tvleft = 0x7f080032;
		public static final int white = 0x7f080033;
		public static final int whiteE0 = 0x7f080034;
		public static final int whiteFA = 0x7f080035;
		public static final int yellow1 = 0x7f080036;
		/**
		 * yellowff holds the last value, 0x7f080037. Since 0x37 is 55, the run covers 56 values
		 * from 0x7f080000, one per declaration.
		 */
		public static final int yellowff = 0x7f080037;
	}

	/**
	 * Animation2 holds 22 values, 0x7f040000 to 0x7f040015, one apart and in name order.
	 */
	public static final class Animation2 {
	
		/**
		 * dialog_enter is 0x7f040000 and dialog_out 0x7f040001. The pair is adjacent only because
		 * no other name sorts between them.
		 */
		public static final int dialog_enter = 0x7f040000;
		public static final int dialog_out = 0x7f040001;
		public static final int in_fade = 0x7f040002;
		/**
		 * The seven in_from_ names run from 0x7f040003 to 0x7f040008 after in_fade at 0x7f040002.
		 * in_from_y0 at 0x7f040008 comes last because 'y' sorts after 'b', 'd', 'l', 'r' and 't'.
		 */
		public static final int in_from_bottom = 0x7f040003;
		public static final int in_from_down = 0x7f040004;
		public static final int in_from_left = 0x7f040005;
		public static final int in_from_right = 0x7f040006;
		public static final int in_from_top = 0x7f040007;
		public static final int in_from_y0 = 0x7f040008;
		public static final int load = 0x7f040009;
		/**
		 * The out_ names run 0x7f04000a to 0x7f04000f. out_hold 0x7f04000e and out_to_up
		 * 0x7f04000f follow the four out_from_ names because 'h' and 't' sort after 'f'.
		 */
		public static final int out_from_bottom = 0x7f04000a;
		public static final int out_from_left = 0x7f04000b;
		public static final int out_from_right = 0x7f04000c;
		public static final int out_from_top = 0x7f04000d;
		public static final int out_hold = 0x7f04000e;
		public static final int out_to_up = 0x7f04000f;
		public static final int pop_enter = 0x7f040010;
		public static final int pop_out = 0x7f040011;
		/**
		 * The four slide_ names take the last values, 0x7f040012 to 0x7f040015. Each in/out
		 * direction pair differs by 2: slide_in_from_bottom 0x12 and slide_out_to_bottom 0x14.
		 */
		public static final int slide_in_from_bottom = 0x7f040012;
		public static final int slide_in_from_top = 0x7f040013;
		public static final int slide_out_to_bottom = 0x7f040014;
		public static final int slide_out_to_top = 0x7f040015;
	}

	/**
	 * Dimen holds ten values, 0x7f090000 to 0x7f090009, one apart and in name order.
	 */
	public static final class Dimen {
	
		public static final int header_footer_left_right_padding = 0x7f090000;
		public static final int header_footer_top_bottom_padding = 0x7f090001;
		public static final int indicator_corner_radius = 0x7f090002;
		public static final int indicator_internal_padding = 0x7f090003;
		public static final int indicator_right_padding = 0x7f090004;
		/**
		 * text_max_size 0x7f090005 precedes text_min_size 0x7f090006 because 'a' sorts before 'i'.
		 * The order of the values reflects only the spelling of the names.
		 */
		public static final int text_max_size = 0x7f090005;
		public static final int text_min_size = 0x7f090006;
		public static final int text_naozhong_other = 0x7f090007;
		public static final int text_naozhong_select = 0x7f090008;
		/**
		 * view_width holds the last value, 0x7f090009, ten declarations from 0x7f090000.
		 */
		public static final int view_width = 0x7f090009;
	}

	/**
	 * Drawable2 holds 572 values, 0x7f020000 to 0x7f02023b, one apart and in character-code order
	 * of their names. Character order is not numeric order, so numbered names do not map to
	 * numbered values. Ids in this class can only be taken from the named constants; adding a
	 * count to one of them gives a different entry.
	 */
	public static final class Drawable2 {
	
		public static final int a = 0x7f020000;
		public static final int anim = 0x7f020001;
		/**
		 * The animation_1_ frames take 14 values, 0x7f020002 to 0x7f02000f, but in text order.
		 * Worked example: animation_1_0 + 2 is 0x7f020004, which is animation_1_10, not
		 * animation_1_2, which is 0x7f020008.
		 */
		public static final int animation_1_0 = 0x7f020002;
		public static final int animation_1_1 = 0x7f020003;
		/**
		 * animation_1_10 to animation_1_13 (0x7f020004 to 0x7f020007) sit between animation_1_1
		 * and animation_1_2. At the first differing character, '1' followed by '0' still sorts
		 * before '2'.
		 */
		public static final int animation_1_10 = 0x7f020004;
		public static final int animation_1_11 = 0x7f020005;
		public static final int animation_1_12 = 0x7f020006;
		public static final int animation_1_13 = 0x7f020007;
		public static final int animation_1_2 = 0x7f020008;
		public static final int animation_1_3 = 0x7f020009;
		public static final int animation_1_4 = 0x7f02000a;
		public static final int animation_1_5 = 0x7f02000b;
		public static final int animation_1_6 = 0x7f02000c;
		public static final int animation_1_7 = 0x7f02000d;
		public static final int animation_1_8 = 0x7f02000e;
		public static final int animation_1_9 = 0x7f02000f;
		/**
		 * The animation_2_ frames take 17 values, 0x7f020010 to 0x7f020020. animation_2_10 to
		 * animation_2_16 again sit before animation_2_2 at 0x7f020019.
		 */
		public static final int animation_2_0 = 0x7f020010;
		public static final int animation_2_1 = 0x7f020011;
		public static final int animation_2_10 = 0x7f020012;
		public static final int animation_2_11 = 0x7f020013;
		public static final int animation_2_12 = 0x7f020014;
		public static final int animation_2_13 = 0x7f020015;
		public static final int animation_2_14 = 0x7f020016;
		public static final int animation_2_15 = 0x7f020017;
		public static final int animation_2_16 = 0x7f020018;
		public static final int animation_2_2 = 0x7f020019;
		public static final int animation_2_3 = 0x7f02001a;
		public static final int animation_2_4 = 0x7f02001b;
		public static final int animation_2_5 = 0x7f02001c;
		public static final int animation_2_6 = 0x7f02001d;
		public static final int animation_2_7 = 0x7f02001e;
		public static final int animation_2_8 = 0x7f02001f;
		public static final int animation_2_9 = 0x7f020020;
		/**
		 * The animation_3_ frames take 25 values, 0x7f020021 to 0x7f020039. animation_3_2 is
		 * 0x7f02002d, between animation_3_19 (0x7f02002c) and animation_3_20 (0x7f02002e).
		 */
		public static final int animation_3_0 = 0x7f020021;
		public static final int animation_3_1 = 0x7f020022;
		public static final int animation_3_10 = 0x7f020023;
		public static final int animation_3_11 = 0x7f020024;
		public static final int animation_3_12 = 0x7f020025;
		public static final int animation_3_13 = 0x7f020026;
		public static final int animation_3_14 = 0x7f020027;
		public static final int animation_3_15 = 0x7f020028;
		public static final int animation_3_16 = 0x7f020029;
		public static final int animation_3_17 = 0x7f02002a;
		public static final int animation_3_18 = 0x7f02002b;
		public static final int animation_3_19 = 0x7f02002c;
		public static final int animation_3_2 = 0x7f02002d;
		public static final int animation_3_20 = 0x7f02002e;
		public static final int animation_3_21 = 0x7f02002f;
		public static final int animation_3_22 = 0x7f020030;
		public static final int animation_3_23 = 0x7f020031;
		public static final int animation_3_24 = 0x7f020032;
		public static final int animation_3_3 = 0x7f020033;
		public static final int animation_3_4 = 0x7f020034;
		public static final int animation_3_5 = 0x7f020035;
		public static final int animation_3_6 = 0x7f020036;
		public static final int animation_3_7 = 0x7f020037;
		public static final int animation_3_8 = 0x7f020038;
		public static final int animation_3_9 = 0x7f020039;
		/**
		 * The animation_4_ frames take 12 values, 0x7f02003a to 0x7f020045. Their two-digit names
		 * are only 10 and 11, which appear before animation_4_2 at 0x7f02003e.
		 */
		public static final int animation_4_0 = 0x7f02003a;
		public static final int animation_4_1 = 0x7f02003b;
		public static final int animation_4_10 = 0x7f02003c;
		public static final int animation_4_11 = 0x7f02003d;
		public static final int animation_4_2 = 0x7f02003e;
		public static final int animation_4_3 = 0x7f02003f;
		public static final int animation_4_4 = 0x7f020040;
		public static final int animation_4_5 = 0x7f020041;
		public static final int animation_4_6 = 0x7f020042;
		public static final int animation_4_7 = 0x7f020043;
		public static final int animation_4_8 = 0x7f020044;
		public static final int animation_4_9 = 0x7f020045;
		/**
		 * The animation_5_ frames take 13 values, 0x7f020046 to 0x7f020052. After them,
		 * ask_consult_bg continues the run at 0x7f020053.
		 */
		public static final int animation_5_0 = 0x7f020046;
		public static final int animation_5_1 = 0x7f020047;
		public static final int animation_5_10 = 0x7f020048;
		public static final int animation_5_11 = 0x7f020049;
		public static final int animation_5_12 = 0x7f02004a;
		public static final int animation_5_2 = 0x7f02004b;
		public static final int animation_5_3 = 0x7f02004c;
		public static final int animation_5_4 = 0x7f02004d;
		public static final int animation_5_5 = 0x7f02004e;
		public static final int animation_5_6 = 0x7f02004f;
		public static final int animation_5_7 = 0x7f020050;
		public static final int animation_5_8 = 0x7f020051;
		public static final int animation_5_9 = 0x7f020052;
		public static final int ask_consult_bg = 0x7f020053;
		public static final int askresult_divider_line = 0x7f020054;
		public static final int askresult_list_pressed = 0x7f020055;
		public static final int b = 0x7f020056;
		public static final int baidu = 0x7f020057;
		public static final int banner = 0x7f020058;
		public static final int banner2 = 0x7f020059;
		public static final int barbgimg = 0x7f02005a;
		public static final int bgwhite_haveboder = 0x7f02005b;
		public static final int border = 0x7f02005c;
		public static final int btn_back = 0x7f02005d;
		public static final int btn_back_selector = 0x7f02005e;
		public static final int btn_loading = 0x7f02005f;
		public static final int btn_search_confirm = 0x7f020060;
		public static final int btn_top_pressed = 0x7f020061;
		public static final int btnyellow = 0x7f020062;
		public static final int butten_pressed = 0x7f020063;
		public static final int butten_unpress = 0x7f020064;
		public static final int button_shape = 0x7f020065;
		public static final int c = 0x7f020066;
		public static final int d = 0x7f020067;
		public static final int dark_dot = 0x7f020068;
		public static final int default_ptr_flip = 0x7f020069;
		public static final int default_ptr_rotate = 0x7f02006a;
		public static final int delete_selector = 0x7f02006b;
		public static final int department_divider_line = 0x7f02006c;
		public static final int dialog = 0x7f02006d;
		public static final int dialog_divider_horizontal_light = 0x7f02006e;
		public static final int disease_bg = 0x7f02006f;
		public static final int disease_detail_button_bg = 0x7f020070;
		public static final int disease_detail_button_title_bg = 0x7f020071;
		public static final int disease_list_bg = 0x7f020072;
		public static final int divider_line_left16 = 0x7f020073;
		/**
		 * dot 0x7f020074, dot_focused 0x7f020075, dot_line 0x7f020076 and dot_normal 0x7f020077
		 * are four consecutive values. dot_focused and dot_normal are not adjacent: dot_line sorts
		 * between them.
		 */
		public static final int dot = 0x7f020074;
		public static final int dot_focused = 0x7f020075;
		public static final int dot_line = 0x7f020076;
		public static final int dot_normal = 0x7f020077;
		public static final int dotted_line = 0x7f020078;
		public static final int drug_list_line = 0x7f020079;
		public static final int e = 0x7f02007a;
		public static final int f17 = 0x7f02007b;
		public static final int fillet_bg = 0x7f02007c;
		public static final int guahao = 0x7f02007d;
		/**
		 * guide_350_01 to guide_350_04 take 0x7f02007e to 0x7f020081. Their zero-padded numbers
		 * sort the same as their numeric values, so guide_350_01 + 3 is guide_350_04 here.
		 */
		public static final int guide_350_01 = 0x7f02007e;
		public static final int guide_350_02 = 0x7f02007f;
		public static final int guide_350_03 = 0x7f020080;
		public static final int guide_350_04 = 0x7f020081;
		public static final int ic_launcher = 0x7f020082;
		public static final int icon_suishoupai = 0x7f020083;
		public static final int image015 = 0x7f020084;
		public static final int image_bottom_effect = 0x7f020085;
		public static final int image_bottom_effect_no = 0x7f020086;
		public static final int image_bottom_frame = 0x7f020087;
		public static final int image_bottom_frame_no = 0x7f020088;
		public static final int image_bottom_person = 0x7f020089;
		public static final int image_bottom_person_no = 0x7f02008a;
		public static final int image_toolbar_bg = 0x7f02008b;
		public static final int image_toolbar_bg_sel = 0x7f02008c;
		public static final int image_top_add = 0x7f02008d;
		public static final int image_top_watch = 0x7f02008e;
		/**
		 * The img names run from img000 at 0x7f02008f through img552 at 0x7f020211. Names of
		 * different lengths mix in text order, and some number sequences in these names are not
		 * continuous (img019 is followed by img02), so the number in a name says nothing about the
		 * value.
		 */
		public static final int img000 = 0x7f02008f;
		public static final int img001 = 0x7f020090;
		public static final int img002 = 0x7f020091;
		public static final int img003 = 0x7f020092;
		public static final int img004 = 0x7f020093;
		public static final int img005 = 0x7f020094;
		public static final int img006 = 0x7f020095;
		public static final int img007 = 0x7f020096;
		public static final int img008 = 0x7f020097;
		public static final int img009 = 0x7f020098;
		/**
		 * img01, 0x7f020099, sits between img009 (0x7f020098) and img010 (0x7f02009a). The text
		 * img01 is a prefix of img010, and a prefix sorts before any longer text it starts.
		 */
		public static final int img01 = 0x7f020099;
		public static final int img010 = 0x7f02009a;
		public static final int img011 = 0x7f02009b;
		public static final int img012 = 0x7f02009c;
		public static final int img013 = 0x7f02009d;
		public static final int img014 = 0x7f02009e;
		public static final int img015 = 0x7f02009f;
		public static final int img016 = 0x7f0200a0;
		public static final int img017 = 0x7f0200a1;
		public static final int img018 = 0x7f0200a2;
		public static final int img019 = 0x7f0200a3;
		/**
		 * img02, 0x7f0200a4, follows img019 (0x7f0200a3) and precedes img021 (0x7f0200a5), by the
		 * same prefix rule that places img01 before img010.
		 */
		public static final int img02 = 0x7f0200a4;
		public static final int img021 = 0x7f0200a5;
		public static final int img022 = 0x7f0200a6;
		public static final int img023 = 0x7f0200a7;
		public static final int img024 = 0x7f0200a8;
		public static final int img025 = 0x7f0200a9;
		public static final int img026 = 0x7f0200aa;
		public static final int img027 = 0x7f0200ab;
		public static final int img028 = 0x7f0200ac;
		public static final int img029 = 0x7f0200ad;
		public static final int img030 = 0x7f0200ae;
		public static final int img031 = 0x7f0200af;
		public static final int img032 = 0x7f0200b0;
		public static final int img033 = 0x7f0200b1;
		public static final int img034 = 0x7f0200b2;
		public static final int img035 = 0x7f0200b3;
		public static final int img036 = 0x7f0200b4;
		public static final int img037 = 0x7f0200b5;
		public static final int img038 = 0x7f0200b6;
		public static final int img039 = 0x7f0200b7;
		public static final int img04 = 0x7f0200b8;
		public static final int img040 = 0x7f0200b9;
		public static final int img041 = 0x7f0200ba;
		public static final int img042 = 0x7f0200bb;
		public static final int img043 = 0x7f0200bc;
		public static final int img044 = 0x7f0200bd;
		public static final int img045 = 0x7f0200be;
		public static final int img046 = 0x7f0200bf;
		public static final int img048 = 0x7f0200c0;
		public static final int img049 = 0x7f0200c1;
		public static final int img05 = 0x7f0200c2;
		public static final int img050 = 0x7f0200c3;
		public static final int img051 = 0x7f0200c4;
		public static final int img052 = 0x7f0200c5;
		public static final int img053 = 0x7f0200c6;
		public static final int img054 = 0x7f0200c7;
		public static final int img055 = 0x7f0200c8;
		public static final int img056 = 0x7f0200c9;
		public static final int img057 = 0x7f0200ca;
		public static final int img058 = 0x7f0200cb;
		public static final int img059 = 0x7f0200cc;
		public static final int img06 = 0x7f0200cd;
		public static final int img062 = 0x7f0200ce;
		public static final int img063 = 0x7f0200cf;
		public static final int img064 = 0x7f0200d0;
		public static final int img065 = 0x7f0200d1;
		public static final int img066 = 0x7f0200d2;
		public static final int img067 = 0x7f0200d3;
		public static final int img068 = 0x7f0200d4;
		public static final int img069 = 0x7f0200d5;
		public static final int img07 = 0x7f0200d6;
		public static final int img070 = 0x7f0200d7;
		public static final int img072 = 0x7f0200d8;
		public static final int img073 = 0x7f0200d9;
		public static final int img076 = 0x7f0200da;
		public static final int img077 = 0x7f0200db;
		public static final int img078 = 0x7f0200dc;
		public static final int img079 = 0x7f0200dd;
		public static final int img08 = 0x7f0200de;
		public static final int img081 = 0x7f0200df;
		public static final int img09 = 0x7f0200e0;
		public static final int img091 = 0x7f0200e1;
		public static final int img096 = 0x7f0200e2;
		public static final int img097 = 0x7f0200e3;
		public static final int img098 = 0x7f0200e4;
		public static final int img099 = 0x7f0200e5;
		public static final int img10 = 0x7f0200e6;
		public static final int img101 = 0x7f0200e7;
		public static final int img105 = 0x7f0200e8;
		public static final int img109 = 0x7f0200e9;
		public static final int img11 = 0x7f0200ea;
		public static final int img110 = 0x7f0200eb;
		public static final int img112 = 0x7f0200ec;
		public static final int img116 = 0x7f0200ed;
		public static final int img117 = 0x7f0200ee;
		public static final int img12 = 0x7f0200ef;
		public static final int img129 = 0x7f0200f0;
		public static final int img13 = 0x7f0200f1;
		public static final int img130 = 0x7f0200f2;
		public static final int img131 = 0x7f0200f3;
		public static final int img132 = 0x7f0200f4;
		public static final int img133 = 0x7f0200f5;
		public static final int img134 = 0x7f0200f6;
		public static final int img135 = 0x7f0200f7;
		public static final int img136 = 0x7f0200f8;
		public static final int img137 = 0x7f0200f9;
		public static final int img138 = 0x7f0200fa;
		public static final int img141 = 0x7f0200fb;
		public static final int img142 = 0x7f0200fc;
		public static final int img143 = 0x7f0200fd;
		public static final int img144 = 0x7f0200fe;
		public static final int img145 = 0x7f0200ff;
		public static final int img146 = 0x7f020100;
		public static final int img147 = 0x7f020101;
		public static final int img152 = 0x7f020102;
		public static final int img153 = 0x7f020103;
		public static final int img154 = 0x7f020104;
		public static final int img155 = 0x7f020105;
		public static final int img156 = 0x7f020106;
		public static final int img157 = 0x7f020107;
		public static final int img158 = 0x7f020108;
		public static final int img159 = 0x7f020109;
		public static final int img161 = 0x7f02010a;
		/**
		 * img1611 to img1615 (0x7f02010b to 0x7f02010f) sit between img161 (0x7f02010a) and img162
		 * (0x7f020110). Because of the prefix rule, a four-digit name can sit inside a run of
		 * three-digit ones.
		 */
		public static final int img1611 = 0x7f02010b;
		public static final int img1612 = 0x7f02010c;
		public static final int img1613 = 0x7f02010d;
		public static final int img1614 = 0x7f02010e;
		public static final int img1615 = 0x7f02010f;
		public static final int img162 = 0x7f020110;
		public static final int img163 = 0x7f020111;
		public static final int img164 = 0x7f020112;
		public static final int img165 = 0x7f020113;
		public static final int img166 = 0x7f020114;
		public static final int img167 = 0x7f020115;
		public static final int img168 = 0x7f020116;
		public static final int img169 = 0x7f020117;
		/**
		 * img171_icon_arrow_1 is 0x7f020118. In these names a suffix follows the number, and the
		 * sort position is decided by the number part first, so this entry falls between img169
		 * and img172.
		 */
		public static final int img171_icon_arrow_1 = 0x7f020118;
		public static final int img172 = 0x7f020119;
		public static final int img173 = 0x7f02011a;
		public static final int img174_search = 0x7f02011b;
		public static final int img176_2pxline_h = 0x7f02011c;
		public static final int img177_2pxline_n = 0x7f02011d;
		public static final int img178_bg_h = 0x7f02011e;
		public static final int img180_btn_register_bg_n = 0x7f02011f;
		public static final int img181_btn_register_bg_h = 0x7f020120;
		public static final int img183_ic_arrows = 0x7f020121;
		public static final int img184_ic_circle_h = 0x7f020122;
		public static final int img185_ic_circle_n = 0x7f020123;
		public static final int img186_ic_head_portrait_register = 0x7f020124;
		public static final int img187_ic_head_portrait_n = 0x7f020125;
		public static final int img188_icon_quiz = 0x7f020126;
		public static final int img189_icon_iphone = 0x7f020127;
		public static final int img190_ic_mail = 0x7f020128;
		public static final int img191_ic_update = 0x7f020129;
		public static final int img192_ic_update_bg = 0x7f02012a;
		public static final int img193_ic_in_regard_to = 0x7f02012b;
		public static final int img195_icon_password = 0x7f02012c;
		public static final int img196_icon_id = 0x7f02012d;
		public static final int img197_icon_password = 0x7f02012e;
		public static final int img198_icon_qq = 0x7f02012f;
		public static final int img199_icon_weibo = 0x7f020130;
		public static final int img200_icon_weixing = 0x7f020131;
		public static final int img202_icon_headportrait = 0x7f020132;
		public static final int img204_quiz_bg = 0x7f020133;
		public static final int img207_auth_code_bg = 0x7f020134;
		public static final int img211_network_errors = 0x7f020135;
		public static final int img212_icon_iphone = 0x7f020136;
		public static final int img213_loading = 0x7f020137;
		public static final int img214_icon_arrow_1 = 0x7f020138;
		public static final int img215 = 0x7f020139;
		public static final int img216 = 0x7f02013a;
		public static final int img219 = 0x7f02013b;
		public static final int img221 = 0x7f02013c;
		public static final int img222_icon_arrow_1 = 0x7f02013d;
		public static final int img223_rounded_rectangle = 0x7f02013e;
		public static final int img224_rounded_rectangle = 0x7f02013f;
		public static final int img225_rounded_rectangle = 0x7f020140;
		public static final int img227 = 0x7f020141;
		public static final int img229 = 0x7f020142;
		public static final int img232 = 0x7f020143;
		public static final int img233 = 0x7f020144;
		public static final int img234 = 0x7f020145;
		public static final int img236_ic_hospital = 0x7f020146;
		public static final int img237_ic_medicine = 0x7f020147;
		public static final int img238_1px_line = 0x7f020148;
		public static final int img240 = 0x7f020149;
		public static final int img241_ic_college = 0x7f02014a;
		public static final int img243_ic_common = 0x7f02014b;
		public static final int img245_ic_particularly = 0x7f02014c;
		public static final int img247_ic_specialist = 0x7f02014d;
		public static final int img249_ic_calendar = 0x7f02014e;
		public static final int img251 = 0x7f02014f;
		public static final int img252_ipx_line = 0x7f020150;
		public static final int img256 = 0x7f020151;
		public static final int img257 = 0x7f020152;
		public static final int img259 = 0x7f020153;
		public static final int img260 = 0x7f020154;
		public static final int img261 = 0x7f020155;
		public static final int img262 = 0x7f020156;
		public static final int img263 = 0x7f020157;
		public static final int img265 = 0x7f020158;
		public static final int img267 = 0x7f020159;
		public static final int img270 = 0x7f02015a;
		public static final int img271 = 0x7f02015b;
		public static final int img272 = 0x7f02015c;
		public static final int img273 = 0x7f02015d;
		public static final int img274 = 0x7f02015e;
		public static final int img275_ic_medicine = 0x7f02015f;
		public static final int img276_ic_part = 0x7f020160;
		public static final int img278_ic_spell = 0x7f020161;
		public static final int img279_ic_crowd = 0x7f020162;
		public static final int img280_bg = 0x7f020163;
		public static final int img281_ic_remind = 0x7f020164;
		public static final int img282_1px_line = 0x7f020165;
		public static final int img283_shadow1 = 0x7f020166;
		public static final int img284_shadow1 = 0x7f020167;
		public static final int img285_icon_arrow = 0x7f020168;
		public static final int img297_1px_line = 0x7f020169;
		public static final int img298_shadow = 0x7f02016a;
		public static final int img299_shadow = 0x7f02016b;
		public static final int img300_bg = 0x7f02016c;
		public static final int img301_bg = 0x7f02016d;
		public static final int img302_1px_line = 0x7f02016e;
		public static final int img303 = 0x7f02016f;
		public static final int img304 = 0x7f020170;
		public static final int img306 = 0x7f020171;
		public static final int img307 = 0x7f020172;
		public static final int img308_bg = 0x7f020173;
		public static final int img310_bg = 0x7f020174;
		public static final int img311 = 0x7f020175;
		public static final int img312 = 0x7f020176;
		public static final int img340 = 0x7f020177;
		public static final int img341bg = 0x7f020178;
		public static final int img344_line = 0x7f020179;
		public static final int img350_state = 0x7f02017a;
		public static final int img352 = 0x7f02017b;
		public static final int img353 = 0x7f02017c;
		public static final int img357 = 0x7f02017d;
		public static final int img358 = 0x7f02017e;
		public static final int img359 = 0x7f02017f;
		public static final int img360 = 0x7f020180;
		public static final int img361 = 0x7f020181;
		public static final int img362 = 0x7f020182;
		public static final int img366_1px_line = 0x7f020183;
		public static final int img367 = 0x7f020184;
		public static final int img368_icon_arrow = 0x7f020185;
		public static final int img374 = 0x7f020186;
		public static final int img390 = 0x7f020187;
		public static final int img391 = 0x7f020188;
		public static final int img392 = 0x7f020189;
		public static final int img393_search36dp = 0x7f02018a;
		public static final int img394_search40dp = 0x7f02018b;
		public static final int img395bg = 0x7f02018c;
		public static final int img398_ic_nr = 0x7f02018d;
		public static final int img401_ic_patulin = 0x7f02018e;
		public static final int img402_ic_stomach = 0x7f02018f;
		public static final int img403_ic_first = 0x7f020190;
		public static final int img404_ic_gynecology = 0x7f020191;
		public static final int img405_ic_andrology = 0x7f020192;
		public static final int img406_ic_pediatrics = 0x7f020193;
		public static final int img407_ic_old_man = 0x7f020194;
		public static final int img408_ic_else = 0x7f020195;
		public static final int img409 = 0x7f020196;
		public static final int img411 = 0x7f020197;
		public static final int img412 = 0x7f020198;
		public static final int img413_select_left_h = 0x7f020199;
		public static final int img414_select_left_n = 0x7f02019a;
		public static final int img415_select_middle_h = 0x7f02019b;
		public static final int img416_select_middle_n = 0x7f02019c;
		public static final int img417_select_h = 0x7f02019d;
		public static final int img418_select_n = 0x7f02019e;
		public static final int img419_segmented_control = 0x7f02019f;
		public static final int img420_btn_add_bg = 0x7f0201a0;
		public static final int img421_btn_added_bg = 0x7f0201a1;
		public static final int img423 = 0x7f0201a2;
		public static final int img424_star = 0x7f0201a3;
		public static final int img426star = 0x7f0201a4;
		public static final int img427_radiobutton = 0x7f0201a5;
		public static final int img428_radiobutton_outline = 0x7f0201a6;
		public static final int img429_icon_arrow = 0x7f0201a7;
		public static final int img432 = 0x7f0201a8;
		public static final int img434_bg = 0x7f0201a9;
		public static final int img435 = 0x7f0201aa;
		public static final int img436 = 0x7f0201ab;
		public static final int img437 = 0x7f0201ac;
		public static final int img438_ic_hospital = 0x7f0201ad;
		public static final int img447 = 0x7f0201ae;
		public static final int img448 = 0x7f0201af;
		public static final int img449 = 0x7f0201b0;
		public static final int img450 = 0x7f0201b1;
		public static final int img451 = 0x7f0201b2;
		public static final int img454_bg = 0x7f0201b3;
		public static final int img455 = 0x7f0201b4;
		public static final int img456 = 0x7f0201b5;
		public static final int img457_icon_article = 0x7f0201b6;
		public static final int img458 = 0x7f0201b7;
		public static final int img459 = 0x7f0201b8;
		public static final int img460 = 0x7f0201b9;
		public static final int img461 = 0x7f0201ba;
		public static final int img463_icon_add = 0x7f0201bb;
		public static final int img464 = 0x7f0201bc;
		public static final int img465 = 0x7f0201bd;
		public static final int img466 = 0x7f0201be;
		public static final int img467 = 0x7f0201bf;
		public static final int img468 = 0x7f0201c0;
		public static final int img469 = 0x7f0201c1;
		public static final int img470 = 0x7f0201c2;
		public static final int img471 = 0x7f0201c3;
		public static final int img472 = 0x7f0201c4;
		public static final int img473 = 0x7f0201c5;
		public static final int img474 = 0x7f0201c6;
		public static final int img475 = 0x7f0201c7;
		public static final int img476 = 0x7f0201c8;
		public static final int img477 = 0x7f0201c9;
		public static final int img479 = 0x7f0201ca;
		public static final int img480 = 0x7f0201cb;
		public static final int img481 = 0x7f0201cc;
		public static final int img482 = 0x7f0201cd;
		public static final int img483 = 0x7f0201ce;
		public static final int img484 = 0x7f0201cf;
		public static final int img485 = 0x7f0201d0;
		public static final int img486 = 0x7f0201d1;
		public static final int img487 = 0x7f0201d2;
		public static final int img488 = 0x7f0201d3;
		public static final int img489 = 0x7f0201d4;
		public static final int img490 = 0x7f0201d5;
		public static final int img491 = 0x7f0201d6;
		public static final int img492 = 0x7f0201d7;
		public static final int img493 = 0x7f0201d8;
		public static final int img494 = 0x7f0201d9;
		public static final int img495 = 0x7f0201da;
		public static final int img496 = 0x7f0201db;
		public static final int img497 = 0x7f0201dc;
		public static final int img498 = 0x7f0201dd;
		public static final int img499 = 0x7f0201de;
		public static final int img500 = 0x7f0201df;
		public static final int img501 = 0x7f0201e0;
		public static final int img502 = 0x7f0201e1;
		public static final int img503 = 0x7f0201e2;
		public static final int img504 = 0x7f0201e3;
		public static final int img505 = 0x7f0201e4;
		public static final int img506 = 0x7f0201e5;
		public static final int img507 = 0x7f0201e6;
		public static final int img508 = 0x7f0201e7;
		public static final int img509 = 0x7f0201e8;
		public static final int img510 = 0x7f0201e9;
		public static final int img511 = 0x7f0201ea;
		public static final int img513 = 0x7f0201eb;
		public static final int img514 = 0x7f0201ec;
		public static final int img515 = 0x7f0201ed;
		public static final int img516 = 0x7f0201ee;
		public static final int img517 = 0x7f0201ef;
		public static final int img518 = 0x7f0201f0;
		public static final int img519 = 0x7f0201f1;
		public static final int img520 = 0x7f0201f2;
		public static final int img521 = 0x7f0201f3;
		public static final int img522 = 0x7f0201f4;
		public static final int img523 = 0x7f0201f5;
		public static final int img524 = 0x7f0201f6;
		public static final int img525 = 0x7f0201f7;
		public static final int img526 = 0x7f0201f8;
		public static final int img527 = 0x7f0201f9;
		public static final int img528 = 0x7f0201fa;
		public static final int img529 = 0x7f0201fb;
		public static final int img530 = 0x7f0201fc;
		public static final int img531 = 0x7f0201fd;
		public static final int img532 = 0x7f0201fe;
		public static final int img533 = 0x7f0201ff;
		public static final int img534 = 0x7f020200;
		public static final int img535 = 0x7f020201;
		public static final int img536 = 0x7f020202;
		public static final int img537 = 0x7f020203;
		public static final int img538 = 0x7f020204;
		public static final int img539 = 0x7f020205;
		public static final int img540 = 0x7f020206;
		public static final int img541 = 0x7f020207;
		public static final int img542 = 0x7f020208;
		public static final int img543 = 0x7f020209;
		public static final int img544 = 0x7f02020a;
		public static final int img545 = 0x7f02020b;
		public static final int img546 = 0x7f02020c;
		public static final int img548 = 0x7f02020d;
		public static final int img549 = 0x7f02020e;
		public static final int img550 = 0x7f02020f;
		public static final int img551 = 0x7f020210;
		public static final int img552 = 0x7f020211;
		/**
		 * img_512, 0x7f020212, follows img552 (0x7f020211) rather than sitting near img511. '_'
		 * (95) sorts after every digit (48 to 57), so the underscore name comes after every img
		 * name that continues with a digit.
		 */
		public static final int img_512 = 0x7f020212;
		public static final int indicator_arrow = 0x7f020213;
		public static final int indicator_bg_bottom = 0x7f020214;
		public static final int indicator_bg_top = 0x7f020215;
		public static final int list_item_color_bg = 0x7f020216;
		public static final int list_item_havebg_bg = 0x7f020217;
		/**
		 * loading is 0x7f020218, and loading1 to loading7 follow at 0x7f020219 to 0x7f02021f. With
		 * single-digit suffixes, text order matches numeric order: loading + 3 = 0x7f02021b =
		 * loading3. This holds only while no loading10 or longer suffix exists.
		 */
		public static final int loading = 0x7f020218;
		public static final int loading1 = 0x7f020219;
		public static final int loading2 = 0x7f02021a;
		public static final int loading3 = 0x7f02021b;
		public static final int loading4 = 0x7f02021c;
		public static final int loading5 = 0x7f02021d;
		public static final int loading6 = 0x7f02021e;
		public static final int loading7 = 0x7f02021f;
		public static final int location_tips = 0x7f020220;
		public static final int login_bg = 0x7f020221;
		public static final int login_input_bg = 0x7f020222;
		public static final int main_divider_line = 0x7f020223;
		public static final int page_icon_empty = 0x7f020224;
		public static final int page_icon_network = 0x7f020225;
		public static final int pagefailed_bg = 0x7f020226;
		public static final int popup = 0x7f020227;
		public static final int progressloading = 0x7f020228;
		public static final int radio_state = 0x7f020229;
		public static final int repeat_bg = 0x7f02022a;
		public static final int sdkbg = 0x7f02022b;
		public static final int search_clear_normal = 0x7f02022c;
		public static final int search_clear_pressed = 0x7f02022d;
		public static final int sg = 0x7f02022e;
		public static final int stat_notify_alarm = 0x7f02022f;
		public static final int table_selector = 0x7f020230;
		public static final int table_shape = 0x7f020231;
		public static final int table_shape_1 = 0x7f020232;
		public static final int test = 0x7f020233;
		public static final int text_bg = 0x7f020234;
		public static final int title_bk = 0x7f020235;
		public static final int toast_background = 0x7f020236;
		public static final int welcome_android = 0x7f020237;
		public static final int whats_new_start_btn = 0x7f020238;
		public static final int wheel_bg = 0x7f020239;
		public static final int wheel_val = 0x7f02023a;
		/**
		 * white_dot holds the last value, 0x7f02023b. Since 0x23b is 571, the run covers 572
		 * values from 0x7f020000.
		 */
		public static final int white_dot = 0x7f02023b;
	}

	/**
	 * Id values lie between 0x7f0a0000 and 0x7f0a039a but do not follow the name order of the
	 * declarations. The surrounding value of an Id constant therefore can't be predicted from its
	 * name. Several smaller runs below do keep a fixed stride, as worked examples show.
	 */
	public static final class Id {
	
		/**
		 * The Analysis_ ids are out of step with their names. Analysis_title is 0x7f0a0125,
		 * Analysis_name 0x7f0a0126 and Analysis_Introduction 0x7f0a0127, while textView14 takes
		 * 0x7f0a0128 before Analysis_Department at 0x7f0a0129.
		 */
		public static final int Analysis_Department = 0x7f0a0129;
		public static final int Analysis_Introduction = 0x7f0a0127;
		public static final int Analysis_name = 0x7f0a0126;
		public static final int Analysis_title = 0x7f0a0125;
		public static final int Btn_Submit = 0x7f0a0258;
		public static final int Department = 0x7f0a0079;
		public static final int DoctorTitle = 0x7f0a0077;
		public static final int Email = 0x7f0a0105;
		public static final int Fax = 0x7f0a0103;
		public static final int Focus_Keshi = 0x7f0a0116;
		public static final int Good = 0x7f0a007a;
		public static final int Hospital = 0x7f0a0078;
		public static final int HospitalDetailsBtn = 0x7f0a011b;
		public static final int ImageBtn = 0x7f0a0095;
		public static final int ItemAge = 0x7f0a02ee;
		public static final int Iv_guide = 0x7f0a01b5;
		public static final int Know_Expert = 0x7f0a0117;
		public static final int LLDialogue = 0x7f0a006f;
		public static final int LLEvaluation = 0x7f0a007b;
		public static final int LLFoot = 0x7f0a00b1;
		public static final int LLHead = 0x7f0a00b3;
		public static final int LLNull = 0x7f0a0054;
		public static final int LLNull_order = 0x7f0a0275;
		public static final int LLSearch = 0x7f0a00b6;
		public static final int LLSearchHistory = 0x7f0a00b4;
		/**
		 * LL_Analysis_title is 0x7f0a0124, one below Analysis_title at 0x7f0a0125. In value order
		 * these two are neighbours, although in this name-ordered list they sit far apart.
		 */
		public static final int LL_Analysis_title = 0x7f0a0124;
		public static final int LL_Effect = 0x7f0a0194;
		public static final int LL_Service = 0x7f0a0195;
		public static final int LL_alldisease = 0x7f0a004a;
		public static final int LL_cancle_why = 0x7f0a00e1;
		public static final int LL_dept = 0x7f0a00bd;
		public static final int LL_effect = 0x7f0a0244;
		public static final int LL_gotoorderDetail = 0x7f0a0267;
		public static final int LL_hospital = 0x7f0a00bb;
		public static final int LL_logined = 0x7f0a02b0;
		public static final int LL_logined_click = 0x7f0a02b1;
		public static final int LL_noLogin = 0x7f0a02af;
		public static final int LL_no_privatedrug = 0x7f0a0192;
		public static final int LLback = 0x7f0a00a4;
		public static final int LLback1 = 0x7f0a00a5;
		public static final int LV_allLeft = 0x7f0a004b;
		public static final int LV_allRight = 0x7f0a004c;
		public static final int Layoutbtn = 0x7f0a0067;
		public static final int Location = 0x7f0a0016;
		public static final int Log_out = 0x7f0a02d7;
		public static final int LvRecDoc = 0x7f0a011e;
		public static final int LvRecHis = 0x7f0a011f;
		public static final int Lvclinic = 0x7f0a011d;
		public static final int Name = 0x7f0a0076;
		public static final int OPENAPP = 0x7f0a0197;
		public static final int Phone = 0x7f0a00ff;
		public static final int Route = 0x7f0a0107;
		/**
		 * SCROLLER_ID is 0x7f0a02fd and tv_SCROLLER_ID is 0x7f0a0307. The shared part of the names
		 * does not make the values related; each is used only by its own constant.
		 */
		public static final int SCROLLER_ID = 0x7f0a02fd;
		public static final int StreetAddress = 0x7f0a00fd;
		public static final int SymptombingyinBtn = 0x7f0a0339;
		public static final int SymptomfeixiBtn = 0x7f0a033c;
		public static final int SymptomgaishuBtn = 0x7f0a0338;
		public static final int SymptomwenzhangBtn = 0x7f0a033d;
		public static final int SymptomzhengzhuangBtn = 0x7f0a033a;
		public static final int SymptomzhiliaoBtn = 0x7f0a033b;
		public static final int ZipCode = 0x7f0a0101;
		public static final int aboutme_ll = 0x7f0a02ac;
		public static final int acticle_group_ListView = 0x7f0a02f8;
		public static final int addContentText = 0x7f0a02d9;
		public static final int addImage = 0x7f0a0099;
		public static final int addQuestion = 0x7f0a027c;
		public static final int add_disease_list = 0x7f0a0017;
		public static final int add_drug_list = 0x7f0a0029;
		public static final int added = 0x7f0a0034;
		public static final int ageLL = 0x7f0a0090;
		public static final int ageTV = 0x7f0a0091;
		public static final int ageText = 0x7f0a0280;
		public static final int alertTitle = 0x7f0a0041;
		public static final int alert_view = 0x7f0a01da;
		public static final int allBtn = 0x7f0a0362;
		public static final int alllist_ll = 0x7f0a0365;
		public static final int allpy_sussess = 0x7f0a00e5;
		public static final int am_pm = 0x7f0a0043;
		public static final int animProgress = 0x7f0a00dd;
		public static final int app_icon = 0x7f0a02ea;
		public static final int arrow_area = 0x7f0a01d1;
		public static final int arrow_composite = 0x7f0a01d7;
		public static final int arrow_crowd = 0x7f0a01d4;
		public static final int artcle_ll = 0x7f0a0122;
		public static final int ask_ans = 0x7f0a008d;
		public static final int ask_bottom = 0x7f0a0057;
		public static final int ask_bottom1 = 0x7f0a006b;
		public static final int ask_doctor = 0x7f0a008a;
		public static final int ask_doctor_out = 0x7f0a00ac;
		public static final int ask_layout_consult = 0x7f0a00ae;
		public static final int ask_layout_judge = 0x7f0a00ad;
		public static final int ask_question = 0x7f0a0089;
		public static final int ask_self_message = 0x7f0a00ab;
		public static final int ask_time = 0x7f0a008c;
		public static final int ask_webview = 0x7f0a01b0;
		public static final int assess_bottom = 0x7f0a0168;
		public static final int back = 0x7f0a0199;
		public static final int badge = 0x7f0a00f6;
		public static final int baojianBtn = 0x7f0a0334;
		public static final int bigwindowlayout = 0x7f0a0196;
		public static final int bingyinBtn = 0x7f0a032f;
		public static final int bmapView = 0x7f0a0014;
		/**
		 * both, disabled and manualOnly are 0x7f0a0005 to 0x7f0a0007. With fill, stroke, the pull*
		 * ids, flip, rotate and the four password names, they fill 0x7f0a0003 to 0x7f0a0011, right
		 * after gridview, scrollview and webview at 0x7f0a0000 to 0x7f0a0002.
		 */
		public static final int both = 0x7f0a0005;
		public static final int bottomAskBtn = 0x7f0a0065;
		/**
		 * bottomLayoutN, imageN and textN interleave with stride 3. bottomLayoutN is 0x7f0a00d1 +
		 * 3(N-1), imageN is that plus 1 and textN is that plus 2. Worked for N = 4: bottomLayout4
		 * is 0x7f0a00da, image4 0x7f0a00db and text4 0x7f0a00dc.
		 */
		public static final int bottomLayout1 = 0x7f0a00d1;
		public static final int bottomLayout2 = 0x7f0a00d4;
		public static final int bottomLayout3 = 0x7f0a00d7;
		public static final int bottomLayout4 = 0x7f0a00da;
		public static final int btnAdd = 0x7f0a0033;
		public static final int btnAddImg = 0x7f0a02d8;
		public static final int btnAddMany = 0x7f0a0353;
		public static final int btnAddQuestion = 0x7f0a028c;
		public static final int btnApp = 0x7f0a01b1;
		public static final int btnBody = 0x7f0a0134;
		public static final int btnBoy = 0x7f0a02df;
		public static final int btnBuy = 0x7f0a01cc;
		public static final int btnCancel = 0x7f0a020f;
		public static final int btnCatch_cold = 0x7f0a0188;
		public static final int btnClose = 0x7f0a02c7;
		public static final int btnCommit = 0x7f0a0290;
		public static final int btnComplete = 0x7f0a02bf;
		public static final int btnConfirm = 0x7f0a00a6;
		public static final int btnConsultEvaluation1 = 0x7f0a00c3;
		public static final int btnDelete = 0x7f0a031b;
		public static final int btnDetail = 0x7f0a028b;
		public static final int btnEmail = 0x7f0a02d2;
		public static final int btnEnable = 0x7f0a0221;
		/**
		 * btnFrag1 to btnFrag4 take four consecutive values, 0x7f0a00c4 to 0x7f0a00c7, so btnFragN
		 * is 0x7f0a00c3 + N for N from 1 to 4.
		 */
		public static final int btnFrag1 = 0x7f0a00c4;
		public static final int btnFrag2 = 0x7f0a00c5;
		public static final int btnFrag3 = 0x7f0a00c6;
		public static final int btnFrag4 = 0x7f0a00c7;
		/**
		 * btnFragment0 to btnFragment4 take 0x7f0a0312 to 0x7f0a0316, so btnFragmentN is
		 * 0x7f0a0312 + N. This is a separate run from btnFrag1 to btnFrag4 despite the similar
		 * names.
		 */
		public static final int btnFragment0 = 0x7f0a0312;
		public static final int btnFragment1 = 0x7f0a0313;
		public static final int btnFragment2 = 0x7f0a0314;
		public static final int btnFragment3 = 0x7f0a0315;
		public static final int btnFragment4 = 0x7f0a0316;
		public static final int btnGirl = 0x7f0a02e1;
		public static final int btnGuide = 0x7f0a0155;
		public static final int btnHospIntro = 0x7f0a0154;
		public static final int btnHuman = 0x7f0a0326;
		public static final int btnLoc = 0x7f0a02bb;
		public static final int btnMyAge = 0x7f0a02cc;
		public static final int btnMyArea = 0x7f0a02ce;
		public static final int btnMyAsk = 0x7f0a00aa;
		public static final int btnMySex = 0x7f0a02ca;
		public static final int btnNet = 0x7f0a0152;
		public static final int btnNetJudge = 0x7f0a0156;
		public static final int btnNext = 0x7f0a01c7;
		public static final int btnNickName = 0x7f0a02c8;
		public static final int btnOffice = 0x7f0a0133;
		public static final int btnOk = 0x7f0a0210;
		public static final int btnPassword = 0x7f0a02d5;
		public static final int btnPay = 0x7f0a01f3;
		public static final int btnPhone = 0x7f0a01b9;
		public static final int btnPlayAgain = 0x7f0a01b7;
		public static final int btnQuestion = 0x7f0a0153;
		public static final int btnSelf = 0x7f0a0150;
		public static final int btnSwitch = 0x7f0a0323;
		public static final int btnToMain = 0x7f0a01b6;
		public static final int btnUpdatePsd = 0x7f0a0233;
		public static final int btnViewOrder = 0x7f0a01fa;
		public static final int btnVisit = 0x7f0a0151;
		public static final int btnWord = 0x7f0a0325;
		public static final int btn_Back = 0x7f0a01fb;
		public static final int btn_Commondiseases = 0x7f0a0369;
		public static final int btn_Imag = 0x7f0a027e;
		public static final int btn_add_disease = 0x7f0a0324;
		public static final int btn_added = 0x7f0a0368;
		public static final int btn_alldisease = 0x7f0a036a;
		public static final int btn_boundemail = 0x7f0a0292;
		public static final int btn_call = 0x7f0a00e3;
		public static final int btn_change = 0x7f0a0295;
		public static final int btn_chaoji = 0x7f0a0246;
		public static final int btn_com = 0x7f0a0235;
		public static final int btn_compelete = 0x7f0a02c2;
		public static final int btn_feichang = 0x7f0a0249;
		public static final int btn_haixing = 0x7f0a024c;
		public static final int btn_isfrist = 0x7f0a015c;
		public static final int btn_know = 0x7f0a01ff;
		public static final int btn_next = 0x7f0a029a;
		public static final int btn_onclose = 0x7f0a02e9;
		public static final int btn_operation = 0x7f0a00ef;
		public static final int btn_password = 0x7f0a02c0;
		public static final int btn_rebound_email = 0x7f0a02db;
		public static final int btn_send = 0x7f0a01a5;
		public static final int btn_shiwang = 0x7f0a0252;
		public static final int btn_startupdata = 0x7f0a02e8;
		public static final int btn_submit = 0x7f0a0084;
		public static final int btn_yiban = 0x7f0a024f;
		public static final int btnback = 0x7f0a0360;
		public static final int btnchangwei = 0x7f0a0189;
		public static final int btndownload = 0x7f0a036e;
		public static final int btnerke = 0x7f0a018d;
		public static final int btnfuke = 0x7f0a018b;
		public static final int btnjijiu = 0x7f0a018a;
		public static final int btnlaoren = 0x7f0a018e;
		public static final int btnlater = 0x7f0a0370;
		public static final int btnnanke = 0x7f0a018c;
		public static final int btnqita = 0x7f0a018f;
		public static final int button = 0x7f0a019c;
		public static final int button2 = 0x7f0a019e;
		public static final int button3 = 0x7f0a01a0;
		public static final int call_phone = 0x7f0a02c6;
		public static final int cancl_why = 0x7f0a00e6;
		public static final int cancleOrder_list = 0x7f0a0268;
		public static final int cancle_order = 0x7f0a0277;
		public static final int choose_areaBtn = 0x7f0a0131;
		public static final int choose_areaLL = 0x7f0a012f;
		public static final int choose_areaText = 0x7f0a0130;
		public static final int choose_time = 0x7f0a0098;
		public static final int click = 0x7f0a0382;
		public static final int clinict_title = 0x7f0a00ba;
		public static final int close = 0x7f0a0198;
		public static final int closeBtn = 0x7f0a020d;
		public static final int collect_main = 0x7f0a0158;
		public static final int commonBtn = 0x7f0a0361;
		public static final int commonlist_ll = 0x7f0a0363;
		public static final int confirm_psd = 0x7f0a0232;
		public static final int consultation = 0x7f0a013a;
		public static final int consultation_ll = 0x7f0a0139;
		public static final int container = 0x7f0a0012;
		public static final int content_id = 0x7f0a036b;
		public static final int convention_phone = 0x7f0a0269;
		public static final int current_psd = 0x7f0a0230;
		/**
		 * department, 0x7f0a00be, and Department, 0x7f0a0079, are two constants distinguished only
		 * by the case of the first letter. String.department is a third value, 0x7f06004d.
		 */
		public static final int department = 0x7f0a00be;
		public static final int dept_abstract = 0x7f0a0108;
		public static final int dept_introduced = 0x7f0a00fa;
		public static final int detail_basicinfo = 0x7f0a0278;
		public static final int detail_content = 0x7f0a027a;
		public static final int detail_doctorName = 0x7f0a0279;
		public static final int detail_image = 0x7f0a00f9;
		public static final int dialog_img = 0x7f0a0224;
		public static final int dialog_text = 0x7f0a0222;
		public static final int disabled = 0x7f0a0006;
		public static final int discover_webview = 0x7f0a004f;
		public static final int diseae_listview = 0x7f0a032d;
		public static final int disease = 0x7f0a00a3;
		public static final int disease_Analysis_GridView = 0x7f0a034f;
		public static final int disease_buwei = 0x7f0a0341;
		public static final int disease_gaishu = 0x7f0a032b;
		public static final int disease_jiuzhen = 0x7f0a033f;
		public static final int disease_keshi = 0x7f0a0343;
		public static final int disease_lastTwo_ListView = 0x7f0a0346;
		public static final int disease_list = 0x7f0a00eb;
		public static final int disease_name = 0x7f0a00ee;
		public static final int disease_namecount = 0x7f0a0344;
		public static final int disease_renqun = 0x7f0a0342;
		public static final int disease_zhenduan = 0x7f0a032c;
		public static final int disease_zhengzhuan = 0x7f0a0340;
		public static final int disease_zhengzhuan_name = 0x7f0a034c;
		public static final int disease_zhengzhuanname = 0x7f0a034a;
		public static final int disease_zhenzhuan_scrollview = 0x7f0a034d;
		public static final int disease_zixun = 0x7f0a0329;
		public static final int dismiss = 0x7f0a0047;
		public static final int dismiss1 = 0x7f0a0049;
		public static final int doctor_data = 0x7f0a0070;
		public static final int doctor_find_doctor_icon = 0x7f0a0144;
		public static final int doctor_find_hospital_icon = 0x7f0a014d;
		public static final int doctor_find_hospital_level = 0x7f0a0147;
		public static final int doctor_find_hospital_level_ = 0x7f0a014e;
		public static final int doctor_find_hospital_name = 0x7f0a0145;
		public static final int doctor_find_hospital_tese = 0x7f0a0146;
		public static final int doctor_find_hospital_tese_ = 0x7f0a014f;
		public static final int doctor_good = 0x7f0a00c0;
		public static final int doctor_icon = 0x7f0a0019;
		public static final int doctor_intro = 0x7f0a00c1;
		public static final int doctor_name = 0x7f0a00b9;
		public static final int doctor_out_text1 = 0x7f0a0063;
		public static final int doctor_score = 0x7f0a00bf;
		public static final int download_percentage = 0x7f0a036f;
		public static final int download_plan = 0x7f0a02ed;
		public static final int download_progressbar = 0x7f0a0375;
		public static final int dptable = 0x7f0a0064;
		public static final int drugList = 0x7f0a0166;
		public static final int drugListLayout = 0x7f0a0167;
		public static final int drugTitleList = 0x7f0a016a;
		public static final int drugTitleListLayout = 0x7f0a016b;
		public static final int drugTitle_tv = 0x7f0a0169;
		public static final int drug_ReboundScrollView = 0x7f0a0187;
		public static final int drug_ScrollView = 0x7f0a015d;
		public static final int drug_collect_list = 0x7f0a015a;
		public static final int drug_factory = 0x7f0a001d;
		public static final int drug_factory_ = 0x7f0a001c;
		public static final int drug_intro = 0x7f0a0165;
		public static final int drug_islogin = 0x7f0a0190;
		public static final int drug_list_item = 0x7f0a00ec;
		public static final int drug_name = 0x7f0a001b;
		public static final int drug_name_ = 0x7f0a001a;
		public static final int drug_price = 0x7f0a015f;
		public static final int drug_sick = 0x7f0a001f;
		public static final int drug_sick_ = 0x7f0a001e;
		public static final int drug_sick_name = 0x7f0a002b;
		public static final int editText3 = 0x7f0a0317;
		public static final int edit_text = 0x7f0a0157;
		public static final int error_img = 0x7f0a0225;
		public static final int error_layout = 0x7f0a002a;
		public static final int error_ll = 0x7f0a0383;
		public static final int etName = 0x7f0a01c1;
		public static final int etPhone = 0x7f0a01c2;
		public static final int etRemindTitle = 0x7f0a0354;
		public static final int et_content = 0x7f0a0257;
		public static final int et_describe = 0x7f0a0083;
		public static final int et_disease = 0x7f0a007f;
		public static final int et_name = 0x7f0a007e;
		public static final int et_patient_name = 0x7f0a0241;
		public static final int et_price = 0x7f0a0256;
		public static final int et_risk_disease = 0x7f0a0242;
		public static final int et_sketch_out = 0x7f0a0243;
		public static final int expert = 0x7f0a0056;
		public static final int expertBtn = 0x7f0a0052;
		public static final int expert_order = 0x7f0a013c;
		public static final int expert_order_ll = 0x7f0a013b;
		public static final int fangzhiBtn = 0x7f0a0332;
		public static final int fb_inputContent = 0x7f0a02bd;
		public static final int fb_inputName = 0x7f0a02bc;
		public static final int feedback = 0x7f0a02a6;
		public static final int fill = 0x7f0a0003;
		public static final int find_doc_bottom_sv = 0x7f0a0141;
		public static final int find_new_version = 0x7f0a0371;
		public static final int fl_alert = 0x7f0a01d9;
		public static final int fl_first_start = 0x7f0a015b;
		public static final int fl_inner = 0x7f0a02f1;
		public static final int fl_medicine = 0x7f0a0159;
		public static final int fl_top = 0x7f0a01a7;
		public static final int flip = 0x7f0a000c;
		public static final int fmMedice_ll = 0x7f0a0239;
		public static final int forgetpass = 0x7f0a0227;
		public static final int frame = 0x7f0a01d8;
		public static final int fuwu_iv1 = 0x7f0a0171;
		public static final int fuwu_iv2 = 0x7f0a0172;
		public static final int fuwu_iv3 = 0x7f0a0173;
		public static final int fuwu_iv4 = 0x7f0a0174;
		public static final int fuwu_iv5 = 0x7f0a0175;
		public static final int gaishuBtn = 0x7f0a032e;
		public static final int gotoorderDetail = 0x7f0a0273;
		public static final int gotophone = 0x7f0a0272;
		public static final int gr_id1 = 0x7f0a0238;
		public static final int gr_id2 = 0x7f0a023e;
		/**
		 * gridview holds the lowest Id value, 0x7f0a0000, followed by scrollview at 0x7f0a0001 and
		 * webview at 0x7f0a0002.
		 */
		public static final int gridview = 0x7f0a0000;
		public static final int gridview_com = 0x7f0a0234;
		public static final int gridview_cont = 0x7f0a0327;
		public static final int gridview_drug = 0x7f0a0191;
		public static final int guanzhudu = 0x7f0a01b4;
		public static final int guanzhuduBtn = 0x7f0a0120;
		public static final int haveRemind = 0x7f0a01aa;
		public static final int headView = 0x7f0a021f;
		public static final int healthScrollView = 0x7f0a01e7;
		public static final int health_viewpager = 0x7f0a01e8;
		public static final int history_ll = 0x7f0a00a8;
		public static final int homepage_content = 0x7f0a020b;
		public static final int homepage_img = 0x7f0a0209;
		public static final int homepage_title = 0x7f0a020a;
		public static final int hospital = 0x7f0a00bc;
		public static final int hospital_businesstype = 0x7f0a0110;
		public static final int hospital_deatails = 0x7f0a0119;
		public static final int hospital_experts = 0x7f0a0109;
		public static final int hospital_features = 0x7f0a0111;
		public static final int hospital_icon = 0x7f0a010f;
		public static final int hospital_level = 0x7f0a0112;
		public static final int hospital_name = 0x7f0a02f7;
		public static final int hospital_nature = 0x7f0a0114;
		public static final int hospital_score = 0x7f0a0115;
		public static final int hospital_spread = 0x7f0a011a;
		public static final int hospital_tese = 0x7f0a0148;
		public static final int hospital_type = 0x7f0a008b;
		public static final int hospital_xingzhi = 0x7f0a014b;
		public static final int hospital_yibao = 0x7f0a014a;
		public static final int icon_iv = 0x7f0a0386;
		public static final int id_area = 0x7f0a0214;
		public static final int id_city = 0x7f0a0213;
		public static final int id_container = 0x7f0a0142;
		public static final int id_content = 0x7f0a0088;
		public static final int id_content1 = 0x7f0a010d;
		public static final int id_province = 0x7f0a0212;
		public static final int id_select = 0x7f0a0217;
		/**
		 * image1 0x7f0a00d2, image2 0x7f0a00d5, image3 0x7f0a00d8 and image4 0x7f0a00db step by 3,
		 * not 1. bottomLayoutN and textN take the values in between.
		 */
		public static final int image1 = 0x7f0a00d2;
		public static final int image2 = 0x7f0a00d5;
		public static final int image3 = 0x7f0a00d8;
		public static final int image4 = 0x7f0a00db;
		public static final int imageView = 0x7f0a019d;
		public static final int imageView1 = 0x7f0a0023;
		public static final int imageView10 = 0x7f0a029d;
		public static final int imageView11 = 0x7f0a023a;
		public static final int imageView12 = 0x7f0a029f;
		public static final int imageView13 = 0x7f0a02a0;
		public static final int imageView14 = 0x7f0a02a2;
		public static final int imageView15 = 0x7f0a0298;
		public static final int imageView16 = 0x7f0a02a4;
		public static final int imageView17 = 0x7f0a02a5;
		public static final int imageView18 = 0x7f0a02a7;
		public static final int imageView19 = 0x7f0a02a8;
		public static final int imageView2 = 0x7f0a0025;
		public static final int imageView20 = 0x7f0a02aa;
		public static final int imageView21 = 0x7f0a023b;
		public static final int imageView22 = 0x7f0a02ad;
		public static final int imageView23 = 0x7f0a02ae;
		public static final int imageView24 = 0x7f0a0261;
		public static final int imageView25 = 0x7f0a019f;
		public static final int imageView251 = 0x7f0a02d4;
		public static final int imageView26 = 0x7f0a02d1;
		public static final int imageView27 = 0x7f0a02c4;
		public static final int imageView28 = 0x7f0a02e4;
		public static final int imageView3 = 0x7f0a0027;
		public static final int imageView4 = 0x7f0a00f2;
		public static final int imageView5 = 0x7f0a00f4;
		public static final int imageView6 = 0x7f0a036c;
		public static final int imageView8 = 0x7f0a029b;
		public static final int imageView81 = 0x7f0a02b2;
		public static final int imageView9 = 0x7f0a0296;
		public static final int img = 0x7f0a01ba;
		public static final int imgBoy = 0x7f0a02e0;
		public static final int imgGirl = 0x7f0a02e2;
		public static final int imgView = 0x7f0a020c;
		public static final int img_canclewhy = 0x7f0a00e7;
		public static final int img_drug = 0x7f0a015e;
		public static final int img_error_layout = 0x7f0a0384;
		public static final int img_xq = 0x7f0a00ca;
		public static final int include = 0x7f0a022f;
		public static final int include1 = 0x7f0a01a8;
		public static final int include_finddoc = 0x7f0a012e;
		public static final int inputView = 0x7f0a01b3;
		public static final int input_boundemail = 0x7f0a0291;
		public static final int input_boundphone = 0x7f0a0294;
		public static final int input_contentname = 0x7f0a0184;
		public static final int input_effectname = 0x7f0a017d;
		public static final int input_medicinename = 0x7f0a0179;
		public static final int input_name = 0x7f0a0177;
		public static final int input_nicheng = 0x7f0a02be;
		public static final int input_num = 0x7f0a0380;
		public static final int input_pass = 0x7f0a0226;
		public static final int input_passWord = 0x7f0a0299;
		public static final int input_phone = 0x7f0a0378;
		public static final int input_phonenum = 0x7f0a01a4;
		public static final int input_pricename = 0x7f0a0183;
		public static final int input_rectionname = 0x7f0a017b;
		public static final int input_resetpass = 0x7f0a02c1;
		public static final int input_sizename = 0x7f0a0180;
		public static final int inputed_phone = 0x7f0a037d;
		public static final int institutions_address = 0x7f0a01e0;
		public static final int institutions_address_layout = 0x7f0a01df;
		public static final int institutions_img = 0x7f0a01dd;
		public static final int institutions_worktime = 0x7f0a01e2;
		public static final int institutions_worktime_layout = 0x7f0a01e1;
		public static final int intro = 0x7f0a01e3;
		public static final int is_medicare = 0x7f0a0113;
		public static final int items = 0x7f0a0208;
		public static final int ivArrow = 0x7f0a0087;
		public static final int ivArrow1 = 0x7f0a011c;
		public static final int ivArrow2 = 0x7f0a010b;
		public static final int ivDoctorHead = 0x7f0a0071;
		public static final int ivDoctorHead1 = 0x7f0a005f;
		/**
		 * The seven day ids run in weekday order, not name order. ivMonday 0x7f0a0356, ivTuesday
		 * 0x357, ivWednesday 0x358, ivThursday 0x359, ivFriday 0x35a, ivSaturday 0x35b, ivSunday
		 * 0x35c. So ivMonday + k gives the day k after Monday, and ivMonday + 6 = ivSunday.
		 */
		public static final int ivFriday = 0x7f0a035a;
		public static final int ivMonday = 0x7f0a0356;
		public static final int ivSaturday = 0x7f0a035b;
		public static final int ivState = 0x7f0a01f2;
		public static final int ivSunday = 0x7f0a035c;
		public static final int ivThursday = 0x7f0a0359;
		public static final int ivTuesday = 0x7f0a0357;
		public static final int ivType = 0x7f0a0040;
		public static final int ivWednesday = 0x7f0a0358;
		public static final int iv_ = 0x7f0a0082;
		public static final int iv_arrow = 0x7f0a01ed;
		public static final int iv_arrow_version = 0x7f0a02b9;
		public static final int iv_effectClick = 0x7f0a017e;
		public static final int iv_isselect = 0x7f0a0203;
		public static final int iv_sizeClick = 0x7f0a0181;
		public static final int iv_start_weibo = 0x7f0a0388;
		public static final int iwantjudege_text3 = 0x7f0a009a;
		public static final int iwantjudege_text4 = 0x7f0a009b;
		public static final int iwantjudege_text5 = 0x7f0a009c;
		public static final int judgeText3 = 0x7f0a01b2;
		public static final int judgeText4 = 0x7f0a00a2;
		public static final int kanzhen = 0x7f0a013e;
		public static final int kanzhen_ll = 0x7f0a013d;
		public static final int keshiBtn = 0x7f0a0086;
		public static final int keshiLL = 0x7f0a0085;
		/**
		 * The liangxing_ ids follow a fixed order: LL_Scroll 0x7f0a021a, scrollView 0x21b, vpImage
		 * 0x21c, imageTitle 0x21d, listview 0x21e. The meirong_, yangsheng_, yingyang_ and
		 * zhongyi_ groups repeat the same five-step order from their own starting values.
		 */
		public static final int liangxing_LL_Scroll = 0x7f0a021a;
		public static final int liangxing_imageTitle = 0x7f0a021d;
		public static final int liangxing_listview = 0x7f0a021e;
		public static final int liangxing_scrollView = 0x7f0a021b;
		public static final int liangxing_vpImage = 0x7f0a021c;
		public static final int liaoxiao_iv1 = 0x7f0a016c;
		public static final int liaoxiao_iv2 = 0x7f0a016d;
		public static final int liaoxiao_iv3 = 0x7f0a016e;
		public static final int liaoxiao_iv4 = 0x7f0a016f;
		public static final int liaoxiao_iv5 = 0x7f0a0170;
		public static final int linearAll = 0x7f0a00b8;
		public static final int linearLayout1 = 0x7f0a0018;
		public static final int linearLayout2 = 0x7f0a0022;
		public static final int linearLeft = 0x7f0a0058;
		public static final int linearRight = 0x7f0a005a;
		public static final int list_content = 0x7f0a00f1;
		public static final int listview = 0x7f0a01a6;
		public static final int listview_remind = 0x7f0a0352;
		public static final int llAll = 0x7f0a01ee;
		public static final int llBuy = 0x7f0a01b8;
		public static final int llEnd = 0x7f0a0223;
		public static final int llIwantask = 0x7f0a008e;
		public static final int llNap = 0x7f0a035d;
		public static final int llTab = 0x7f0a00e8;
		public static final int llTellPhone = 0x7f0a01f8;
		public static final int ll_add = 0x7f0a0351;
		public static final int ll_add_remind = 0x7f0a01a9;
		public static final int ll_addview = 0x7f0a027d;
		public static final int ll_alarm = 0x7f0a003f;
		public static final int ll_allexpert = 0x7f0a0118;
		public static final int ll_area = 0x7f0a01cf;
		public static final int ll_chaoji = 0x7f0a0245;
		public static final int ll_chiyao = 0x7f0a01af;
		public static final int ll_composite = 0x7f0a01d5;
		public static final int ll_cost = 0x7f0a0080;
		public static final int ll_crowd = 0x7f0a01d2;
		public static final int ll_disease_count = 0x7f0a0347;
		public static final int ll_effect = 0x7f0a007c;
		public static final int ll_feedback = 0x7f0a02b7;
		public static final int ll_feichang = 0x7f0a0248;
		public static final int ll_ganmaozixun = 0x7f0a0328;
		public static final int ll_haixing = 0x7f0a024b;
		public static final int ll_heshui = 0x7f0a01ae;
		public static final int ll_hospital_area = 0x7f0a00fc;
		public static final int ll_hospital_email = 0x7f0a0104;
		public static final int ll_hospital_fax = 0x7f0a0102;
		public static final int ll_hospital_phone = 0x7f0a00fe;
		public static final int ll_hospital_road = 0x7f0a0106;
		public static final int ll_hospital_zipcode = 0x7f0a0100;
		public static final int ll_isarea = 0x7f0a0204;
		public static final int ll_item = 0x7f0a0308;
		public static final int ll_load_more = 0x7f0a02fb;
		public static final int ll_medicalsize = 0x7f0a01e5;
		public static final int ll_more = 0x7f0a01ea;
		public static final int ll_myask = 0x7f0a02b4;
		public static final int ll_myorder = 0x7f0a02b5;
		public static final int ll_naozhong = 0x7f0a01ad;
		public static final int ll_newcode = 0x7f0a037a;
		public static final int ll_norms = 0x7f0a0254;
		public static final int ll_numa = 0x7f0a037c;
		public static final int ll_oldcode = 0x7f0a0379;
		public static final int ll_organization = 0x7f0a01c3;
		public static final int ll_pay_way_treasure = 0x7f0a01f1;
		public static final int ll_phoneask = 0x7f0a02b6;
		public static final int ll_physical_project = 0x7f0a0207;
		public static final int ll_pop_chiyao = 0x7f0a031f;
		public static final int ll_pop_heshui = 0x7f0a031e;
		public static final int ll_pop_naozhong = 0x7f0a031d;
		/**
		 * ll_regimen_N and regimen_N alternate: ll_regimen_1 0x7f0a030a, regimen_1 0x30b,
		 * ll_regimen_2 0x30c, regimen_2 0x30d, ll_regimen_3 0x30e, regimen_3 0x30f. ll_regimen_all
		 * 0x310 and regimen_all 0x311 finish the run, so regimen_N is always ll_regimen_N + 1.
		 */
		public static final int ll_regimen_1 = 0x7f0a030a;
		public static final int ll_regimen_2 = 0x7f0a030c;
		public static final int ll_regimen_3 = 0x7f0a030e;
		public static final int ll_regimen_all = 0x7f0a0310;
		public static final int ll_remind_naozhong = 0x7f0a0355;
		public static final int ll_select_time = 0x7f0a01c5;
		public static final int ll_service = 0x7f0a007d;
		public static final int ll_set = 0x7f0a0266;
		public static final int ll_shiwang = 0x7f0a0251;
		public static final int ll_take_remind = 0x7f0a0350;
		public static final int ll_type0 = 0x7f0a0044;
		public static final int ll_type12 = 0x7f0a0048;
		public static final int ll_upload = 0x7f0a02da;
		public static final int ll_yiban = 0x7f0a024e;
		public static final int ll_zhenzhuan = 0x7f0a032a;
		public static final int ll_zonghe_score = 0x7f0a0030;
		public static final int loadText = 0x7f0a00de;
		public static final int location_text = 0x7f0a02ba;
		public static final int login_qq = 0x7f0a022a;
		public static final int login_weibo = 0x7f0a022c;
		public static final int login_weixin = 0x7f0a022b;
		public static final int logining = 0x7f0a0228;
		public static final int logout = 0x7f0a0265;
		public static final int lstv = 0x7f0a028f;
		public static final int lvAge = 0x7f0a0211;
		public static final int lvAskItem = 0x7f0a006a;
		public static final int lvDLeft = 0x7f0a006d;
		public static final int lvDRight = 0x7f0a006e;
		public static final int lvHealthCheckUp = 0x7f0a01ce;
		public static final int lvJudge = 0x7f0a009e;
		public static final int lvPrice = 0x7f0a0215;
		public static final int lv_all_left_list = 0x7f0a0366;
		public static final int lv_all_left_right = 0x7f0a0367;
		public static final int lv_common_list = 0x7f0a0364;
		public static final int lv_organization = 0x7f0a01ca;
		public static final int lv_project_list = 0x7f0a0201;
		public static final int lv_select = 0x7f0a01db;
		public static final int lv_show = 0x7f0a01ab;
		public static final int lv_uped_add_list = 0x7f0a0039;
		public static final int lv_uped_all_left_list = 0x7f0a003d;
		public static final int lv_uped_all_left_right = 0x7f0a003e;
		public static final int lv_uped_common_list = 0x7f0a003b;
		public static final int main_drug_name = 0x7f0a0186;
		public static final int manualOnly = 0x7f0a0007;
		public static final int map = 0x7f0a022d;
		public static final int med_ll = 0x7f0a0237;
		public static final int med_ll2 = 0x7f0a023d;
		public static final int medical_expenses = 0x7f0a0185;
		public static final int medical_name = 0x7f0a01c4;
		public static final int medicalsize = 0x7f0a01e6;
		public static final int medice_icon = 0x7f0a002c;
		public static final int medice_momey = 0x7f0a0032;
		/**
		 * The meirong_ ids follow the liangxing_ pattern from 0x7f0a0259: LL_Scroll, then
		 * scrollView at +1, vpImage at +2, imageTitle at +3 and listview at +4, ending at
		 * 0x7f0a025d.
		 */
		public static final int meirong_LL_Scroll = 0x7f0a0259;
		public static final int meirong_imageTitle = 0x7f0a025c;
		public static final int meirong_listview = 0x7f0a025d;
		public static final int meirong_scrollView = 0x7f0a025a;
		public static final int meirong_vpImage = 0x7f0a025b;
		public static final int more_text = 0x7f0a01e4;
		public static final int mybound = 0x7f0a02a3;
		public static final int myemail_text = 0x7f0a0263;
		public static final int myfootView = 0x7f0a00b0;
		public static final int myheadView = 0x7f0a00b2;
		public static final int myorder_ll = 0x7f0a029e;
		public static final int myphone_text = 0x7f0a0260;
		public static final int myprofile = 0x7f0a02a1;
		public static final int myself_askdoctor = 0x7f0a0283;
		public static final int myself_askdoctor_ = 0x7f0a0284;
		public static final int myself_baseinfo = 0x7f0a0149;
		public static final int myself_baseinfo_ = 0x7f0a0282;
		public static final int myself_content = 0x7f0a0285;
		public static final int myself_content_ = 0x7f0a0286;
		public static final int myself_date = 0x7f0a027b;
		public static final int myself_price = 0x7f0a0287;
		public static final int myself_price_ = 0x7f0a0288;
		public static final int myself_state = 0x7f0a0289;
		public static final int myself_state_ = 0x7f0a028a;
		public static final int new_psd = 0x7f0a0231;
		public static final int newpass = 0x7f0a02dd;
		public static final int newpass_true = 0x7f0a02de;
		public static final int noRemind = 0x7f0a01ac;
		public static final int no_use_scroll = 0x7f0a026a;
		public static final int noscroller_gv = 0x7f0a01eb;
		public static final int numberPassword = 0x7f0a000e;
		public static final int oldpass = 0x7f0a02dc;
		public static final int order_address = 0x7f0a026d;
		public static final int order_number = 0x7f0a026c;
		public static final int order_status = 0x7f0a0274;
		public static final int order_time = 0x7f0a026b;
		public static final int order_title = 0x7f0a01bb;
		public static final int order_title_status = 0x7f0a026e;
		public static final int order_tj_time = 0x7f0a0270;
		public static final int organization_name = 0x7f0a01ec;
		public static final int orgin_price = 0x7f0a01bf;
		public static final int original_price = 0x7f0a01cb;
		public static final int other = 0x7f0a00df;
		public static final int otherView = 0x7f0a031c;
		public static final int other_layout = 0x7f0a033e;
		public static final int other_view = 0x7f0a01c8;
		public static final int pageerrLayout = 0x7f0a0381;
		public static final int patient_age = 0x7f0a009f;
		public static final int patient_name = 0x7f0a0096;
		public static final int patient_relationship = 0x7f0a009d;
		public static final int patient_sex = 0x7f0a00a0;
		public static final int patient_sick = 0x7f0a0097;
		public static final int percent = 0x7f0a019b;
		public static final int period_validity = 0x7f0a0271;
		public static final int person = 0x7f0a0205;
		public static final int phone_ask = 0x7f0a029c;
		public static final int phone_bg = 0x7f0a02c3;
		public static final int phone_contact = 0x7f0a0069;
		public static final int phone_login = 0x7f0a0229;
		public static final int phone_num = 0x7f0a0318;
		public static final int popLL = 0x7f0a00e0;
		public static final int popLL_KS = 0x7f0a006c;
		public static final int psc_scrollview = 0x7f0a02d0;
		/**
		 * pullDownFromTop 0x7f0a0008, pullFromEnd 0x9, pullFromStart 0xa and pullUpFromBottom 0xb
		 * are consecutive. They sit in the low block near gridview, far from
		 * pull_refresh_scrollview at 0x7f0a035f and the pull_to_refresh_ ids at 0x7f0a02f2 to
		 * 0x7f0a02f5.
		 */
		public static final int pullDownFromTop = 0x7f0a0008;
		public static final int pullFromEnd = 0x7f0a0009;
		public static final int pullFromStart = 0x7f0a000a;
		public static final int pullUpFromBottom = 0x7f0a000b;
		public static final int pull_refresh_scrollview = 0x7f0a035f;
		public static final int pull_to_refresh_image = 0x7f0a02f2;
		public static final int pull_to_refresh_progress = 0x7f0a02f3;
		public static final int pull_to_refresh_sub_text = 0x7f0a02f5;
		public static final int pull_to_refresh_text = 0x7f0a02f4;
		public static final int questionET = 0x7f0a0094;
		public static final int questionlist = 0x7f0a00a7;
		public static final int questionlistHistory = 0x7f0a00a9;
		public static final int rebound_mail = 0x7f0a0262;
		public static final int rebound_password = 0x7f0a0264;
		public static final int rebound_phone = 0x7f0a025e;
		public static final int recommend_drug_list = 0x7f0a02f6;
		public static final int reference_momey = 0x7f0a0031;
		public static final int reference_price = 0x7f0a0020;
		public static final int reference_price_ = 0x7f0a0021;
		public static final int regimen = 0x7f0a0304;
		public static final int regimen_1 = 0x7f0a030b;
		public static final int regimen_2 = 0x7f0a030d;
		public static final int regimen_3 = 0x7f0a030f;
		public static final int regimen_all = 0x7f0a0311;
		public static final int regimen_back = 0x7f0a0306;
		public static final int regimen_name = 0x7f0a0309;
		public static final int regimen_tvTitle = 0x7f0a02fa;
		public static final int registered = 0x7f0a0136;
		public static final int registered_ll = 0x7f0a0135;
		public static final int reset_send = 0x7f0a037f;
		public static final int respond1 = 0x7f0a0053;
		public static final int respondBtn = 0x7f0a0051;
		public static final int rl_fillet_bg = 0x7f0a0377;
		public static final int root_layout = 0x7f0a023f;
		public static final int rotate = 0x7f0a000d;
		public static final int sale_unit = 0x7f0a01c0;
		public static final int scr = 0x7f0a010e;
		public static final int scroll = 0x7f0a01dc;
		public static final int scrollView = 0x7f0a00fb;
		public static final int scrollView_find = 0x7f0a0132;
		public static final int scrollview = 0x7f0a0001;
		public static final int second_diagnosis = 0x7f0a0138;
		public static final int second_diagnosis_ll = 0x7f0a0137;
		public static final int select_hour = 0x7f0a0218;
		public static final int select_minute = 0x7f0a0219;
		public static final int self_name = 0x7f0a012c;
		public static final int self_serach = 0x7f0a004e;
		public static final int self_serach_find = 0x7f0a012d;
		public static final int sendtophone = 0x7f0a0276;
		public static final int set_Email = 0x7f0a02d3;
		public static final int set_Phone = 0x7f0a02d6;
		public static final int set_age = 0x7f0a02cd;
		public static final int set_area = 0x7f0a02cf;
		public static final int set_name = 0x7f0a02c9;
		public static final int set_sex = 0x7f0a02cb;
		public static final int sexManIV = 0x7f0a0092;
		public static final int sexWomanIV = 0x7f0a0093;
		public static final int sick_serach_list = 0x7f0a0345;
		public static final int smallwindowlayout = 0x7f0a019a;
		public static final int snippet = 0x7f0a00f8;
		public static final int snooze = 0x7f0a0045;
		public static final int solve_problem = 0x7f0a0068;
		public static final int specials = 0x7f0a0206;
		public static final int stroke = 0x7f0a0004;
		public static final int sub_title = 0x7f0a01bc;
		public static final int submitBtn = 0x7f0a008f;
		public static final int surgery = 0x7f0a0140;
		public static final int surgery_ll = 0x7f0a013f;
		public static final int table = 0x7f0a0050;
		/**
		 * text1 0x7f0a00d3 to text4 0x7f0a00dc step by 3. Each textN is one above imageN, for
		 * example text2 0x7f0a00d6 against image2 0x7f0a00d5.
		 */
		public static final int text1 = 0x7f0a00d3;
		public static final int text2 = 0x7f0a00d6;
		public static final int text3 = 0x7f0a00d9;
		public static final int text4 = 0x7f0a00dc;
		public static final int textBtn = 0x7f0a0305;
		public static final int textPassword = 0x7f0a000f;
		public static final int textView = 0x7f0a01a1;
		public static final int textView10 = 0x7f0a02ab;
		public static final int textView11 = 0x7f0a023c;
		public static final int textView12 = 0x7f0a01a2;
		public static final int textView13 = 0x7f0a025f;
		public static final int textView14 = 0x7f0a0128;
		public static final int textView15 = 0x7f0a0281;
		public static final int textView18 = 0x7f0a02c5;
		public static final int textView2 = 0x7f0a0026;
		public static final int textView20 = 0x7f0a02e3;
		public static final int textView21 = 0x7f0a02e5;
		public static final int textView22 = 0x7f0a00cf;
		public static final int textView23 = 0x7f0a00cd;
		public static final int textView3 = 0x7f0a0024;
		public static final int textView4 = 0x7f0a0297;
		public static final int textView5 = 0x7f0a00f3;
		public static final int textView6 = 0x7f0a00f5;
		public static final int textView7 = 0x7f0a014c;
		public static final int textView8 = 0x7f0a028d;
		public static final int textView9 = 0x7f0a036d;
		public static final int textVisiblePassword = 0x7f0a0010;
		public static final int textWebPassword = 0x7f0a0011;
		public static final int text_Info = 0x7f0a0015;
		public static final int text_time = 0x7f0a037e;
		public static final int textview1 = 0x7f0a0374;
		public static final int time = 0x7f0a00a1;
		public static final int timeDisplay = 0x7f0a0042;
		public static final int tip_title = 0x7f0a01bd;
		public static final int title = 0x7f0a01cd;
		public static final int title_institutions = 0x7f0a01de;
		public static final int title_name = 0x7f0a00f7;
		public static final int title_tv = 0x7f0a0387;
		public static final int topLL = 0x7f0a00c2;
		public static final int topLL_drug = 0x7f0a00e9;
		public static final int topView = 0x7f0a0320;
		public static final int top_medicinebox = 0x7f0a0240;
		public static final int top_title = 0x7f0a00c9;
		public static final int true_price = 0x7f0a01be;
		public static final int tv = 0x7f0a02f9;
		public static final int tvAnswer = 0x7f0a0060;
		public static final int tvAnwerTime = 0x7f0a0062;
		public static final int tvBuyTime = 0x7f0a01f6;
		public static final int tvClinicTitle = 0x7f0a0073;
		public static final int tvDepartment1 = 0x7f0a0075;
		public static final int tvDoctorClinicTitle = 0x7f0a005d;
		public static final int tvDoctorName = 0x7f0a005c;
		public static final int tvEva = 0x7f0a0066;
		public static final int tvExpDate = 0x7f0a01f9;
		public static final int tvHospital = 0x7f0a0074;
		public static final int tvId = 0x7f0a0200;
		public static final int tvLeft = 0x7f0a0059;
		public static final int tvMany = 0x7f0a0319;
		public static final int tvMedicalTime = 0x7f0a01c6;
		public static final int tvMedicalTitle = 0x7f0a01f7;
		public static final int tvName = 0x7f0a0072;
		public static final int tvNap = 0x7f0a035e;
		public static final int tvNeedPay = 0x7f0a01f0;
		public static final int tvNull = 0x7f0a0055;
		public static final int tvOrderSn = 0x7f0a01f5;
		public static final int tvQuestion = 0x7f0a0061;
		public static final int tvQuestionTime = 0x7f0a005e;
		public static final int tvRight = 0x7f0a005b;
		public static final int tvTime = 0x7f0a031a;
		public static final int tvTip = 0x7f0a0028;
		public static final int tvTitle = 0x7f0a00b7;
		public static final int tvTitleHistory = 0x7f0a00b5;
		public static final int tvTotalFee = 0x7f0a01f4;
		public static final int tvTruePrice = 0x7f0a01ef;
		public static final int tvType = 0x7f0a0321;
		public static final int tvWeek = 0x7f0a0322;
		public static final int tv_SCROLLER_ID = 0x7f0a0307;
		public static final int tv_allpy_sussess = 0x7f0a00e4;
		public static final int tv_area = 0x7f0a01d0;
		public static final int tv_bound = 0x7f0a0293;
		public static final int tv_camera = 0x7f0a02f0;
		public static final int tv_cancle = 0x7f0a00d0;
		public static final int tv_chaoji = 0x7f0a0247;
		public static final int tv_com = 0x7f0a0236;
		public static final int tv_comMedicine = 0x7f0a00f0;
		public static final int tv_composite = 0x7f0a01d6;
		public static final int tv_confirm = 0x7f0a00cc;
		public static final int tv_content = 0x7f0a00ed;
		public static final int tv_contentTitle = 0x7f0a027f;
		public static final int tv_crowd = 0x7f0a01d3;
		public static final int tv_deal_with = 0x7f0a028e;
		public static final int tv_drug_factory = 0x7f0a002e;
		public static final int tv_drug_indications = 0x7f0a0164;
		public static final int tv_drug_name = 0x7f0a0162;
		public static final int tv_drug_sick = 0x7f0a002f;
		public static final int tv_drug_wenhao = 0x7f0a0163;
		public static final int tv_effectname = 0x7f0a017c;
		public static final int tv_error_layout = 0x7f0a0385;
		public static final int tv_experts_all = 0x7f0a010a;
		public static final int tv_feichang = 0x7f0a024a;
		public static final int tv_haixing = 0x7f0a024d;
		public static final int tv_intro = 0x7f0a01fe;
		public static final int tv_issussess = 0x7f0a00e2;
		public static final int tv_load_more = 0x7f0a02fc;
		public static final int tv_medicine_name = 0x7f0a002d;
		public static final int tv_medicinename = 0x7f0a0178;
		public static final int tv_memoy = 0x7f0a0161;
		public static final int tv_name = 0x7f0a012b;
		public static final int tv_norms = 0x7f0a0255;
		public static final int tv_passText = 0x7f0a01a3;
		public static final int tv_phone = 0x7f0a0376;
		public static final int tv_phone_num = 0x7f0a022e;
		public static final int tv_photo = 0x7f0a02ef;
		public static final int tv_price = 0x7f0a0081;
		public static final int tv_price_title = 0x7f0a0160;
		public static final int tv_pricename = 0x7f0a0182;
		public static final int tv_rectionename = 0x7f0a017a;
		public static final int tv_resetSend = 0x7f0a037b;
		public static final int tv_selct = 0x7f0a0202;
		public static final int tv_shiwang = 0x7f0a0253;
		public static final int tv_showHtml = 0x7f0a01fd;
		public static final int tv_sizename = 0x7f0a017f;
		public static final int tv_title = 0x7f0a01c9;
		public static final int tv_updatatime = 0x7f0a02e7;
		public static final int tv_userName = 0x7f0a02b3;
		public static final int tv_version = 0x7f0a02e6;
		public static final int tv_xq = 0x7f0a00ce;
		public static final int tv_yiban = 0x7f0a0250;
		public static final int ui_other = 0x7f0a026f;
		public static final int updata_drug_btn = 0x7f0a0193;
		public static final int updata_drug_toptitle = 0x7f0a0037;
		public static final int update_version_name = 0x7f0a0372;
		public static final int update_version_time = 0x7f0a0373;
		public static final int updateversion = 0x7f0a02a9;
		public static final int uped_addlist_ll = 0x7f0a0038;
		public static final int uped_all = 0x7f0a0036;
		public static final int uped_alllist_ll = 0x7f0a003c;
		public static final int uped_common = 0x7f0a0035;
		public static final int uped_commonlist_ll = 0x7f0a003a;
		/**
		 * v_dot0 to v_dot4 take 0x7f0a02ff to 0x7f0a0303, so v_dotN is 0x7f0a02ff + N for N from 0
		 * to 4.
		 */
		public static final int v_dot0 = 0x7f0a02ff;
		public static final int v_dot1 = 0x7f0a0300;
		public static final int v_dot2 = 0x7f0a0301;
		public static final int v_dot3 = 0x7f0a0302;
		public static final int v_dot4 = 0x7f0a0303;
		public static final int versionName = 0x7f0a02eb;
		public static final int versionTip = 0x7f0a02b8;
		public static final int version_plan = 0x7f0a02ec;
		public static final int view = 0x7f0a00cb;
		public static final int view1 = 0x7f0a0046;
		public static final int viewBar = 0x7f0a00c8;
		public static final int viewBardrug = 0x7f0a00ea;
		public static final int viewOther = 0x7f0a020e;
		public static final int view_advertising = 0x7f0a0143;
		public static final int view_norms_bottom = 0x7f0a0216;
		public static final int viewflowindic = 0x7f0a01e9;
		public static final int viewpager = 0x7f0a00af;
		public static final int viewpager1 = 0x7f0a0013;
		public static final int viewpager_drug = 0x7f0a0176;
		public static final int visit_doctor = 0x7f0a010c;
		public static final int vp = 0x7f0a02fe;
		public static final int webView = 0x7f0a01fc;
		public static final int webview = 0x7f0a0002;
		public static final int wendaBtn = 0x7f0a0337;
		public static final int wendaList = 0x7f0a012a;
		public static final int wordText = 0x7f0a0220;
		public static final int word_layout = 0x7f0a0389;
		public static final int word_listview1 = 0x7f0a038a;
		public static final int word_listview2 = 0x7f0a038b;
		public static final int word_name = 0x7f0a004d;
		/**
		 * The yangsheng_ ids take 0x7f0a038c to 0x7f0a0390 in the five-step order LL_Scroll,
		 * scrollView, vpImage, imageTitle, listview.
		 */
		public static final int yangsheng_LL_Scroll = 0x7f0a038c;
		public static final int yangsheng_imageTitle = 0x7f0a038f;
		public static final int yangsheng_listview = 0x7f0a0390;
		public static final int yangsheng_scrollView = 0x7f0a038d;
		public static final int yangsheng_vpImage = 0x7f0a038e;
		/**
		 * The yingyang_ ids continue directly after yangsheng_, at 0x7f0a0391 to 0x7f0a0395, in
		 * the same five-step order.
		 */
		public static final int yingyang_LL_Scroll = 0x7f0a0391;
		public static final int yingyang_imageTitle = 0x7f0a0394;
		public static final int yingyang_listview = 0x7f0a0395;
		public static final int yingyang_scrollView = 0x7f0a0392;
		public static final int yingyang_vpImage = 0x7f0a0393;
		public static final int yinshiBtn = 0x7f0a0333;
		public static final int yongyaoBtn = 0x7f0a0336;
		public static final int zhanduan_title = 0x7f0a0348;
		public static final int zhenduanBtn = 0x7f0a0331;
		public static final int zhenduan_count = 0x7f0a0349;
		public static final int zhengzhuan_gridview = 0x7f0a034b;
		public static final int zhengzhuangBtn = 0x7f0a0330;
		public static final int zhongyi_LL_Scroll = 0x7f0a0396;
		public static final int zhongyi_imageTitle = 0x7f0a0399;
		/**
		 * zhongyi_listview, 0x7f0a039a, is the highest Id value. The zhongyi_ group, 0x7f0a0396 to
		 * 0x7f0a039a, is the last of the five groups sharing the five-step order.
		 */
		public static final int zhongyi_listview = 0x7f0a039a;
		public static final int zhongyi_scrollView = 0x7f0a0397;
		public static final int zhongyi_vpImage = 0x7f0a0398;
		public static final int zimupaiBtn = 0x7f0a0121;
		public static final int zixunBtn = 0x7f0a0335;
		public static final int zixun_ListView = 0x7f0a034e;
		public static final int zixun_title = 0x7f0a0123;
	}

	/**
	 * Layout holds 298 values, 0x7f030000 to 0x7f030129, one apart and in character-code order of
	 * their names.
	 */
	public static final class Layout {
	
		/**
		 * activity_main is 0x7f030000, the first value, while main is 0x7f0300a4. The two
		 * constants are unrelated apart from sharing part of a name.
		 */
		public static final int activity_main = 0x7f030000;
		public static final int activity_overlay = 0x7f030001;
		public static final int add_disease_frag_layout = 0x7f030002;
		public static final int add_drug_item = 0x7f030003;
		public static final int add_drug_layout = 0x7f030004;
		public static final int add_drug_list = 0x7f030005;
		public static final int add_medication_item = 0x7f030006;
		public static final int added_disease_list = 0x7f030007;
		/**
		 * alarm_alert 0x7f030008, alarm_alert1 0x7f030009 and alarm_alert2 0x7f03000a are
		 * consecutive because the shorter name is a prefix of the longer ones. Style.alarm_alert,
		 * 0x7f0b000a, is a separate value with the same simple name.
		 */
		public static final int alarm_alert = 0x7f030008;
		public static final int alarm_alert1 = 0x7f030009;
		public static final int alarm_alert2 = 0x7f03000a;
		public static final int all_disease_frag_layout = 0x7f03000b;
		public static final int all_disease_right = 0x7f03000c;
		public static final int app_webview = 0x7f03000d;
		public static final int ask_date_item = 0x7f03000e;
		public static final int ask_department_details = 0x7f03000f;
		public static final int ask_dialog_item = 0x7f030010;
		public static final int ask_dialogue_doctor_item = 0x7f030011;
		public static final int ask_dialogue_patient_item = 0x7f030012;
		public static final int ask_dialogue_patient_item1 = 0x7f030013;
		public static final int ask_doctor_out = 0x7f030014;
		public static final int ask_dredgephone_item = 0x7f030015;
		public static final int ask_layout_bottom = 0x7f030016;
		public static final int ask_layout_consult = 0x7f030017;
		public static final int ask_layout_dialog = 0x7f030018;
		public static final int ask_layout_dialogue = 0x7f030019;
		public static final int ask_layout_doctor_item = 0x7f03001a;
		public static final int ask_layout_evaluation = 0x7f03001b;
		public static final int ask_layout_homepage = 0x7f03001c;
		public static final int ask_layout_item = 0x7f03001d;
		public static final int ask_layout_iwantask = 0x7f03001e;
		public static final int ask_layout_iwantjudge = 0x7f03001f;
		public static final int ask_layout_judge = 0x7f030020;
		public static final int ask_layout_judge_item = 0x7f030021;
		public static final int ask_layout_search = 0x7f030022;
		public static final int ask_layout_search1 = 0x7f030023;
		public static final int ask_layout_star = 0x7f030024;
		public static final int ask_question_message = 0x7f030025;
		public static final int ask_question_message1 = 0x7f030026;
		public static final int ask_question_message2 = 0x7f030027;
		public static final int ask_search_foot = 0x7f030028;
		public static final int ask_search_head = 0x7f030029;
		public static final int ask_search_history = 0x7f03002a;
		public static final int ask_search_result = 0x7f03002b;
		public static final int ask_self_message = 0x7f03002c;
		public static final int ask_top = 0x7f03002d;
		public static final int back_top_layout = 0x7f03002e;
		public static final int bottom_layout = 0x7f03002f;
		public static final int btn_loading_layout = 0x7f030030;
		public static final int callphone_top_layout = 0x7f030031;
		public static final int cancle_order_tip = 0x7f030032;
		public static final int cancleorderitem = 0x7f030033;
		public static final int checkup_top_btn = 0x7f030034;
		public static final int common_disease_frag = 0x7f030035;
		public static final int common_disease_layout = 0x7f030036;
		public static final int common_diseases_item = 0x7f030037;
		public static final int create_medicine_first = 0x7f030038;
		public static final int create_medicine_two = 0x7f030039;
		public static final int custom_info_contents = 0x7f03003a;
		public static final int custom_info_window = 0x7f03003b;
		public static final int department_list = 0x7f03003c;
		public static final int detail = 0x7f03003d;
		public static final int discover_department_introduced = 0x7f03003e;
		public static final int discover_diseases_consultation = 0x7f03003f;
		public static final int discover_hospital_clinic = 0x7f030040;
		public static final int discover_hospital_experts_case = 0x7f030041;
		public static final int discover_hospital_experts_visit = 0x7f030042;
		public static final int discover_hospital_introduce = 0x7f030043;
		public static final int discover_hospital_netfriend = 0x7f030044;
		public static final int discover_recommend_doctor = 0x7f030045;
		public static final int discover_recommend_hospital = 0x7f030046;
		public static final int discover_related_diseases = 0x7f030047;
		public static final int disease_article = 0x7f030048;
		public static final int disease_detail_fragement = 0x7f030049;
		public static final int disease_fxjb_item = 0x7f03004a;
		public static final int disease_layout_wenda = 0x7f03004b;
		public static final int disease_left_item = 0x7f03004c;
		public static final int disease_zhenzhuan_item = 0x7f03004d;
		public static final int divider = 0x7f03004e;
		public static final int doctor_find_expert_item = 0x7f03004f;
		public static final int doctor_find_homepage = 0x7f030050;
		public static final int doctor_find_homepage_item = 0x7f030051;
		public static final int doctor_find_homepage_item1 = 0x7f030052;
		public static final int doctor_find_hospital_expert = 0x7f030053;
		public static final int doctor_find_hospital_hospital = 0x7f030054;
		public static final int doctor_find_hospital_item = 0x7f030055;
		public static final int doctor_find_hospital_office = 0x7f030056;
		public static final int doctor_find_hospital_sick = 0x7f030057;
		public static final int doctor_find_hospital_top = 0x7f030058;
		public static final int doctor_find_hospital_top1 = 0x7f030059;
		public static final int doctor_find_intro_doctor = 0x7f03005a;
		public static final int doctor_find_intro_hospital = 0x7f03005b;
		public static final int doctor_find_intro_question = 0x7f03005c;
		public static final int doctor_find_intro_top = 0x7f03005d;
		public static final int doctor_find_serach_top = 0x7f03005e;
		public static final int doctor_find_sick_item = 0x7f03005f;
		public static final int drug_collect_layout = 0x7f030060;
		public static final int drug_detail_btn1 = 0x7f030061;
		public static final int drug_detail_btn2 = 0x7f030062;
		public static final int drug_detail_btn3 = 0x7f030063;
		public static final int drug_detail_item = 0x7f030064;
		public static final int drug_detail_layout = 0x7f030065;
		public static final int drug_detail_layout_main = 0x7f030066;
		public static final int drug_detail_top = 0x7f030067;
		public static final int drug_evaluate_layout = 0x7f030068;
		public static final int drug_layout_item = 0x7f030069;
		public static final int drug_layout_judge_item = 0x7f03006a;
		public static final int drug_list_item = 0x7f03006b;
		public static final int drug_main_item = 0x7f03006c;
		public static final int drug_main_layout = 0x7f03006d;
		public static final int drug_top_btn = 0x7f03006e;
		public static final int effect_of_service = 0x7f03006f;
		public static final int floatwindowbig = 0x7f030070;
		public static final int floatwindowsmall = 0x7f030071;
		public static final int forget_password = 0x7f030072;
		public static final int fragment_layout1 = 0x7f030073;
		public static final int fragment_layout2 = 0x7f030074;
		public static final int fragment_layout3 = 0x7f030075;
		public static final int fragment_layout4 = 0x7f030076;
		public static final int fragment_layout5 = 0x7f030077;
		public static final int gridpasswordview = 0x7f030078;
		public static final int guanzhudu_fragment = 0x7f030079;
		public static final int guanzhudu_item = 0x7f03007a;
		public static final int guide = 0x7f03007b;
		public static final int health_buy_layout = 0x7f03007c;
		public static final int health_buy_organization_layout = 0x7f03007d;
		public static final int health_checkup_detail_layout = 0x7f03007e;
		public static final int health_checkup_item = 0x7f03007f;
		public static final int health_checkup_layout = 0x7f030080;
		public static final int health_checkup_layout_test = 0x7f030081;
		public static final int health_classify_item = 0x7f030082;
		public static final int health_institutions_detail = 0x7f030083;
		public static final int health_main_layout = 0x7f030084;
		public static final int health_organization_list_item = 0x7f030085;
		public static final int health_pay_layout = 0x7f030086;
		public static final int health_pay_success_layout = 0x7f030087;
		public static final int health_physical_frag = 0x7f030088;
		public static final int health_physical_project_intro_layout = 0x7f030089;
		public static final int health_physical_project_item = 0x7f03008a;
		public static final int health_physical_project_layout = 0x7f03008b;
		public static final int health_physicalexamination_item = 0x7f03008c;
		public static final int health_report_read_frag = 0x7f03008d;
		public static final int health_select_item = 0x7f03008e;
		public static final int health_setmeal_detail_frag = 0x7f03008f;
		public static final int homepage_list_layout = 0x7f030090;
		public static final int image_item = 0x7f030091;
		public static final int inputdown = 0x7f030092;
		public static final int iwark_layout_dialog = 0x7f030093;
		public static final int keshi_serach_activity = 0x7f030094;
		public static final int layout_pop_age = 0x7f030095;
		public static final int layout_pop_area = 0x7f030096;
		public static final int layout_pop_norms = 0x7f030097;
		public static final int layout_pop_price = 0x7f030098;
		public static final int layout_pop_select = 0x7f030099;
		public static final int layout_pop_select_picker = 0x7f03009a;
		public static final int layout_pop_take_remind_time = 0x7f03009b;
		public static final int liangxing_scroll_item = 0x7f03009c;
		public static final int list_head_view = 0x7f03009d;
		public static final int list_layout_left = 0x7f03009e;
		public static final int list_layout_right = 0x7f03009f;
		public static final int load_cancel = 0x7f0300a0;
		public static final int load_dialog = 0x7f0300a1;
		public static final int loading_dialog = 0x7f0300a2;
		public static final int login_layout = 0x7f0300a3;
		public static final int main = 0x7f0300a4;
		public static final int marker_activity = 0x7f0300a5;
		public static final int me_phone_consult = 0x7f0300a6;
		public static final int me_psd_update_layout = 0x7f0300a7;
		public static final int medicine_gridview = 0x7f0300a8;
		public static final int medicine_item = 0x7f0300a9;
		public static final int medicine_layout_main = 0x7f0300aa;
		public static final int medicinebox_evaluation_layout = 0x7f0300ab;
		public static final int meirong_scroll_item = 0x7f0300ac;
		public static final int msg_top_layout = 0x7f0300ad;
		public static final int myaccountmanage = 0x7f0300ae;
		public static final int myorder_cancle = 0x7f0300af;
		public static final int myorder_isabout = 0x7f0300b0;
		public static final int myorder_item = 0x7f0300b1;
		public static final int myorder_list = 0x7f0300b2;
		public static final int myorder_no_use = 0x7f0300b3;
		public static final int myorder_shelves = 0x7f0300b4;
		public static final int myorder_top = 0x7f0300b5;
		public static final int myquestion_detail_layout = 0x7f0300b6;
		public static final int myquestion_detail_layout1 = 0x7f0300b7;
		public static final int myself_about = 0x7f0300b8;
		public static final int myself_age = 0x7f0300b9;
		public static final int myself_ask = 0x7f0300ba;
		public static final int myself_ask1 = 0x7f0300bb;
		public static final int myself_ask_list = 0x7f0300bc;
		public static final int myself_bottom = 0x7f0300bd;
		public static final int myself_boundemail_layout = 0x7f0300be;
		public static final int myself_boundphone_layout = 0x7f0300bf;
		public static final int myself_buound = 0x7f0300c0;
		public static final int myself_changephone_layot = 0x7f0300c1;
		public static final int myself_homepage = 0x7f0300c2;
		public static final int myself_homepage1 = 0x7f0300c3;
		public static final int myself_location = 0x7f0300c4;
		public static final int myself_message = 0x7f0300c5;
		public static final int myself_message1 = 0x7f0300c6;
		public static final int myself_nickname = 0x7f0300c7;
		public static final int myself_order = 0x7f0300c8;
		public static final int myself_password = 0x7f0300c9;
		public static final int myself_phone_order = 0x7f0300ca;
		public static final int myself_profile = 0x7f0300cb;
		public static final int myself_profile1 = 0x7f0300cc;
		public static final int myself_question = 0x7f0300cd;
		public static final int myself_question1 = 0x7f0300ce;
		public static final int myself_reboundemail_layout = 0x7f0300cf;
		public static final int myself_repassword = 0x7f0300d0;
		public static final int myself_sex = 0x7f0300d1;
		public static final int myself_updata_version = 0x7f0300d2;
		public static final int myselfaddquestion_unit = 0x7f0300d3;
		public static final int notification_layout = 0x7f0300d4;
		public static final int outputdown = 0x7f0300d5;
		public static final int pop_age_item = 0x7f0300d6;
		public static final int pop_area_item = 0x7f0300d7;
		public static final int pop_camera_layout = 0x7f0300d8;
		public static final int pop_norms_item = 0x7f0300d9;
		public static final int porition_list = 0x7f0300da;
		/**
		 * pull_to_refresh_header_horizontal 0x7f0300db precedes pull_to_refresh_header_vertical
		 * 0x7f0300dc because 'h' sorts before 'v'.
		 */
		public static final int pull_to_refresh_header_horizontal = 0x7f0300db;
		public static final int pull_to_refresh_header_vertical = 0x7f0300dc;
		public static final int recommend_drug_layout = 0x7f0300dd;
		public static final int recommend_hospital_item = 0x7f0300de;
		public static final int regimen_acticle_group = 0x7f0300df;
		public static final int regimen_adapter_item = 0x7f0300e0;
		public static final int regimen_article = 0x7f0300e1;
		public static final int regimen_frag_liangxing = 0x7f0300e2;
		public static final int regimen_frag_meirong = 0x7f0300e3;
		public static final int regimen_frag_yangsheng = 0x7f0300e4;
		public static final int regimen_frag_yingyang = 0x7f0300e5;
		public static final int regimen_frag_zhongyi = 0x7f0300e6;
		public static final int regimen_fragment_main_layout = 0x7f0300e7;
		public static final int regimen_homepage = 0x7f0300e8;
		public static final int regimen_item = 0x7f0300e9;
		public static final int regimen_layout = 0x7f0300ea;
		public static final int regimen_layout_item = 0x7f0300eb;
		public static final int regimen_list = 0x7f0300ec;
		public static final int regimen_list_item = 0x7f0300ed;
		public static final int regimen_main_layout = 0x7f0300ee;
		public static final int regimen_more = 0x7f0300ef;
		public static final int regimen_more_item = 0x7f0300f0;
		public static final int regimen_navigation_layout = 0x7f0300f1;
		public static final int register_layout = 0x7f0300f2;
		public static final int registered = 0x7f0300f3;
		public static final int remind_add_time_item = 0x7f0300f4;
		public static final int remind_select_type = 0x7f0300f5;
		public static final int remind_show_item = 0x7f0300f6;
		public static final int search_add_drug = 0x7f0300f7;
		public static final int search_diseases_history_item = 0x7f0300f8;
		public static final int search_diseases_item = 0x7f0300f9;
		public static final int self_medicine_item = 0x7f0300fa;
		public static final int self_serach_homepage = 0x7f0300fb;
		public static final int self_serach_item = 0x7f0300fc;
		public static final int self_serach_item1 = 0x7f0300fd;
		public static final int self_serach_item2 = 0x7f0300fe;
		public static final int self_serach_listview = 0x7f0300ff;
		public static final int self_sick_bingyin = 0x7f030100;
		public static final int self_sick_button = 0x7f030101;
		public static final int self_sick_button_6 = 0x7f030102;
		public static final int self_sick_gaishu = 0x7f030103;
		public static final int self_sick_serach = 0x7f030104;
		public static final int self_sick_serach_item = 0x7f030105;
		public static final int self_sick_yongyao = 0x7f030106;
		public static final int self_sick_zhenduan = 0x7f030107;
		public static final int self_sick_zhengzhuang = 0x7f030108;
		public static final int self_sick_zhenzhuan = 0x7f030109;
		public static final int self_sick_zixun = 0x7f03010a;
		public static final int self_sick_zixun_item = 0x7f03010b;
		public static final int serach_layout = 0x7f03010c;
		public static final int sick_layout = 0x7f03010d;
		public static final int splash = 0x7f03010e;
		public static final int star_item = 0x7f03010f;
		public static final int symptom_detail_fragement = 0x7f030110;
		public static final int symptom_fenxi = 0x7f030111;
		public static final int take_remind_layout = 0x7f030112;
		public static final int take_remind_naozhong_layout = 0x7f030113;
		public static final int test_layout = 0x7f030114;
		public static final int test_layout_item = 0x7f030115;
		public static final int textview = 0x7f030116;
		public static final int threedepartment_list = 0x7f030117;
		public static final int top_layout = 0x7f030118;
		public static final int top_layout1 = 0x7f030119;
		public static final int top_layout_title = 0x7f03011a;
		public static final int update_disease = 0x7f03011b;
		public static final int update_medicine_box_layout = 0x7f03011c;
		public static final int update_version = 0x7f03011d;
		public static final int verifiction_code_layout = 0x7f03011e;
		public static final int verify_password = 0x7f03011f;
		public static final int view_error_layout = 0x7f030120;
		public static final int view_toast = 0x7f030121;
		public static final int what_new_four = 0x7f030122;
		public static final int what_new_one = 0x7f030123;
		public static final int what_new_three = 0x7f030124;
		public static final int what_new_two = 0x7f030125;
		public static final int word_layout = 0x7f030126;
		public static final int yangsheng_scroll_item = 0x7f030127;
		public static final int yingyang_scroll_item = 0x7f030128;
		/**
		 * zhongyi_scroll_item holds the last value, 0x7f030129. Since 0x129 is 297, the run covers
		 * 298 values from 0x7f030000.
		 */
		public static final int zhongyi_scroll_item = 0x7f030129;
	}

	/**
	 * Raw has two values, fallbackring 0x7f050000 and in_call_alarm 0x7f050001, in name order.
	 */
	public static final class Raw {
	
		public static final int fallbackring = 0x7f050000;
		public static final int in_call_alarm = 0x7f050001;
	}

	/**
	 * Style holds 20 values, 0x7f0b0000 to 0x7f0b0013, one apart and in character-code order, with
	 * the ten capitalised names first.
	 */
	public static final class Style {
	
		public static final int AnimationFade = 0x7f0b0000;
		public static final int AppBaseTheme = 0x7f0b0001;
		public static final int AppTheme = 0x7f0b0002;
		public static final int FeelyouWindowAnimTheme = 0x7f0b0003;
		public static final int FrameStyle = 0x7f0b0004;
		/**
		 * GridPasswordView 0x7f0b0005 is followed by GridPasswordView_Divider, _EditText and
		 * _TextView at 0x7f0b0006 to 0x7f0b0008. The base name is a prefix of the other three,
		 * which keeps the four adjacent.
		 */
		public static final int GridPasswordView = 0x7f0b0005;
		public static final int GridPasswordView_Divider = 0x7f0b0006;
		public static final int GridPasswordView_EditText = 0x7f0b0007;
		public static final int GridPasswordView_TextView = 0x7f0b0008;
		public static final int ToptextStyle = 0x7f0b0009;
		/**
		 * alarm_alert is the first lower-case name, at 0x7f0b000a. It comes right after
		 * ToptextStyle at 0x7f0b0009.
		 */
		public static final int alarm_alert = 0x7f0b000a;
		public static final int dialog = 0x7f0b000b;
		public static final int dot_style = 0x7f0b000c;
		/**
		 * loading is 0x7f0b000d here. Drawable2.loading is 0x7f020218 and String.loading is
		 * 0x7f0600a6, so the simple name loading alone does not identify a value.
		 */
		public static final int loading = 0x7f0b000d;
		public static final int loadstyle = 0x7f0b000e;
		public static final int my_dialog = 0x7f0b000f;
		public static final int popstyle = 0x7f0b0010;
		public static final int popviewstyle = 0x7f0b0011;
		public static final int textStyle = 0x7f0b0012;
		public static final int textStyle1 = 0x7f0b0013;
	}

	/**
	 * Inside Resources and its nested classes, the simple name String refers to this class, not
	 * java.lang.String. A field or method added anywhere in Resources that needs text must write
	 * java.lang.String. The same holds in any file that imports Resources.String.
	 */
	public static final class String {
	
		/**
		 * AskForTime, 0x7f060006, is the first entry in name order. The six values 0x7f060000 to
		 * 0x7f060005 go to the pull_to_refresh_ labels further down.
		 */
		public static final int AskForTime = 0x7f060006;
		public static final int Catch_cold = 0x7f060007;
		public static final int MainForget = 0x7f060008;
		/**
		 * _liaoxiao, 0x7f060009, sits between MainForget (0x7f060008) and about_us (0x7f06000a).
		 * '_' (95) sorts after 'M' (77) and before 'a' (97).
		 */
		public static final int _liaoxiao = 0x7f060009;
		public static final int about_us = 0x7f06000a;
		public static final int account_manager = 0x7f06000b;
		public static final int action_settings = 0x7f06000c;
		public static final int addQuestion_ = 0x7f06000d;
		public static final int add_alarm = 0x7f06000e;
		public static final int added = 0x7f06000f;
		public static final int adverse_reactions = 0x7f060010;
		public static final int age = 0x7f060011;
		public static final int alarm_alert_alert_silenced = 0x7f060012;
		public static final int alarm_alert_dismiss_text = 0x7f060013;
		public static final int alarm_alert_snooze_set = 0x7f060014;
		public static final int alarm_alert_snooze_text = 0x7f060015;
		public static final int alarm_in_silent_mode_summary = 0x7f060016;
		public static final int alarm_in_silent_mode_title = 0x7f060017;
		public static final int alarm_list_title = 0x7f060018;
		public static final int alarm_notify_snooze_label = 0x7f060019;
		public static final int alarm_notify_snooze_text = 0x7f06001a;
		public static final int alarm_notify_text = 0x7f06001b;
		public static final int alarm_repeat = 0x7f06001c;
		public static final int alarm_vibrate = 0x7f06001d;
		public static final int alarm_volume_summary = 0x7f06001e;
		public static final int alarm_volume_title = 0x7f06001f;
		public static final int alert = 0x7f060020;
		public static final int all_disease = 0x7f060021;
		public static final int all_question = 0x7f060022;
		public static final int am = 0x7f060023;
		public static final int analog_gadget = 0x7f060024;
		public static final int answer_question = 0x7f060025;
		public static final int app_name = 0x7f060026;
		public static final int approval_number = 0x7f060027;
		public static final int area = 0x7f060028;
		public static final int ask = 0x7f060029;
		public static final int ask_doctor_ = 0x7f06002a;
		public static final int ask_for = 0x7f06002b;
		public static final int askiwant = 0x7f06002c;
		public static final int baojian = 0x7f06002d;
		public static final int base_question = 0x7f06002e;
		public static final int bingyin = 0x7f06002f;
		public static final int book = 0x7f060030;
		public static final int boy = 0x7f060031;
		public static final int buy_medicine = 0x7f060032;
		public static final int buy_price = 0x7f060033;
		public static final int change_password = 0x7f060034;
		public static final int changweiyao = 0x7f060035;
		public static final int china = 0x7f060036;
		public static final int chiyao = 0x7f060037;
		public static final int chiyao_remind = 0x7f060038;
		public static final int choose_time = 0x7f060039;
		public static final int clock_instructions = 0x7f06003a;
		public static final int commit_judge = 0x7f06003b;
		public static final int commit_order = 0x7f06003c;
		public static final int commit_question = 0x7f06003d;
		public static final int commit_right_now = 0x7f06003e;
		public static final int common_box = 0x7f06003f;
		public static final int common_disease = 0x7f060040;
		public static final int commondrug = 0x7f060041;
		public static final int commondrug_title = 0x7f060042;
		public static final int content_ = 0x7f060043;
		public static final int content_intro = 0x7f060044;
		public static final int country_code = 0x7f060045;
		public static final int day = 0x7f060046;
		public static final int day_concat = 0x7f060047;
		public static final int days = 0x7f060048;
		public static final int default_label = 0x7f060049;
		public static final int delete = 0x7f06004a;
		public static final int delete_alarm = 0x7f06004b;
		public static final int delete_alarm_confirm = 0x7f06004c;
		public static final int department = 0x7f06004d;
		public static final int department_classification = 0x7f06004e;
		public static final int department_hospital = 0x7f06004f;
		public static final int desease_ = 0x7f060050;
		public static final int desk_clock_button_description = 0x7f060051;
		public static final int detailed_description = 0x7f060052;
		public static final int disable_alarm = 0x7f060053;
		public static final int discover = 0x7f060054;
		public static final int disease_search = 0x7f060055;
		public static final int diseasesearch = 0x7f060056;
		public static final int doctor_ask = 0x7f060057;
		public static final int doctor_find_hospital_level = 0x7f060058;
		public static final int doctor_find_hospital_tese = 0x7f060059;
		public static final int doctor_guide = 0x7f06005a;
		public static final int done = 0x7f06005b;
		public static final int drug_factory = 0x7f06005c;
		public static final int drug_name = 0x7f06005d;
		public static final int drug_sick = 0x7f06005e;
		public static final int drug_title = 0x7f06005f;
		public static final int enable_alarm = 0x7f060060;
		public static final int erkeyao = 0x7f060061;
		public static final int error_view_click_to_refresh = 0x7f060062;
		public static final int error_view_load_error_click_to_refresh = 0x7f060063;
		public static final int error_view_loading = 0x7f060064;
		public static final int error_view_network_error_click_to_refresh = 0x7f060065;
		public static final int error_view_no_data = 0x7f060066;
		public static final int evaluation = 0x7f060067;
		public static final int every_day = 0x7f060068;
		public static final int expert = 0x7f060069;
		public static final int expert_medicine = 0x7f06006a;
		public static final int expert_visit = 0x7f06006b;
		public static final int fangzhi = 0x7f06006c;
		public static final int feedback = 0x7f06006d;
		public static final int fenxi = 0x7f06006e;
		public static final int find_diercizhenduan = 0x7f06006f;
		public static final int find_doc = 0x7f060070;
		public static final int find_doc_search = 0x7f060071;
		public static final int find_good_doctor_countey = 0x7f060072;
		public static final int find_kandzhen = 0x7f060073;
		public static final int find_yuyueguahao = 0x7f060074;
		public static final int find_zhuanjiahuizhen = 0x7f060075;
		public static final int find_zhuanjiayuyue = 0x7f060076;
		public static final int find_zhuyuanshouxu = 0x7f060077;
		public static final int findby_body = 0x7f060078;
		public static final int findby_department = 0x7f060079;
		public static final int findby_disease = 0x7f06007a;
		public static final int findby_pingyin = 0x7f06007b;
		public static final int fingby_people = 0x7f06007c;
		public static final int five = 0x7f06007d;
		public static final int forgetPass = 0x7f06007e;
		public static final int four = 0x7f06007f;
		public static final int fukeyao = 0x7f060080;
		public static final int function_indications = 0x7f060081;
		public static final int getphonecode = 0x7f060082;
		public static final int girl = 0x7f060083;
		public static final int good_at_sick = 0x7f060084;
		public static final int good_doctor_recommended = 0x7f060085;
		public static final int green_access = 0x7f060086;
		public static final int guanzhude = 0x7f060087;
		public static final int guige = 0x7f060088;
		public static final int health_buy = 0x7f060089;
		public static final int health_checkup = 0x7f06008a;
		public static final int health_checkup_detail = 0x7f06008b;
		public static final int health_institutions_map = 0x7f06008c;
		public static final int health_pay = 0x7f06008d;
		public static final int health_pay_success = 0x7f06008e;
		public static final int health_physical_institutions = 0x7f06008f;
		public static final int health_physical_project = 0x7f060090;
		public static final int health_title = 0x7f060091;
		public static final int hello = 0x7f060092;
		public static final int hello_world = 0x7f060093;
		public static final int heshui = 0x7f060094;
		public static final int heshui_remind = 0x7f060095;
		public static final int homepage = 0x7f060096;
		public static final int hospital_intro = 0x7f060097;
		public static final int hour = 0x7f060098;
		public static final int hours = 0x7f060099;
		public static final int i_want_ask = 0x7f06009a;
		public static final int informationfragment = 0x7f06009b;
		public static final int input_email_number = 0x7f06009c;
		public static final int input_verifyNum = 0x7f06009d;
		public static final int jijiuyao = 0x7f06009e;
		public static final int keywordnull = 0x7f06009f;
		public static final int label = 0x7f0600a0;
		public static final int laonianrenyao = 0x7f0600a1;
		public static final int liaoxiao = 0x7f0600a2;
		public static final int liaoxiao_ = 0x7f0600a3;
		public static final int load_fail = 0x7f0600a4;
		public static final int load_succeed = 0x7f0600a5;
		public static final int loading = 0x7f0600a6;
		public static final int login = 0x7f0600a7;
		public static final int mainRegister = 0x7f0600a8;
		public static final int man = 0x7f0600a9;
		public static final int medical_expenses = 0x7f0600aa;
		public static final int medical_expenses_two = 0x7f0600ab;
		public static final int medicine_name = 0x7f0600ac;
		public static final int medicine_tips = 0x7f0600ad;
		public static final int menu_desk_clock = 0x7f0600ae;
		public static final int menu_edit_alarm = 0x7f0600af;
		public static final int minute = 0x7f0600b0;
		public static final int minutes = 0x7f0600b1;
		public static final int more = 0x7f0600b2;
		public static final int my = 0x7f0600b3;
		public static final int my_ask = 0x7f0600b4;
		public static final int my_order = 0x7f0600b5;
		public static final int my_yuyue = 0x7f0600b6;
		public static final int myorder_cancel = 0x7f0600b7;
		public static final int myorder_details = 0x7f0600b8;
		public static final int nankeyao = 0x7f0600b9;
		public static final int naozhong = 0x7f0600ba;
		public static final int naozhong_remind = 0x7f0600bb;
		public static final int nation = 0x7f0600bc;
		public static final int net_judge = 0x7f0600bd;
		public static final int net_people_judge = 0x7f0600be;
		public static final int never = 0x7f0600bf;
		public static final int next_step = 0x7f0600c0;
		public static final int nick_name = 0x7f0600c1;
		public static final int nick_name_ = 0x7f0600c2;
		public static final int night = 0x7f0600c3;
		public static final int no_account = 0x7f0600c4;
		public static final int no_tittle = 0x7f0600c5;
		public static final int officialQQ = 0x7f0600c6;
		public static final int one = 0x7f0600c7;
		public static final int order_adout = 0x7f0600c8;
		public static final int pass = 0x7f0600c9;
		public static final int password = 0x7f0600ca;
		public static final int password_again = 0x7f0600cb;
		public static final int password_sure = 0x7f0600cc;
		public static final int patient_ = 0x7f0600cd;
		public static final int patient_age = 0x7f0600ce;
		public static final int patient_name = 0x7f0600cf;
		public static final int patient_relationship = 0x7f0600d0;
		public static final int patient_sex = 0x7f0600d1;
		public static final int patient_sick = 0x7f0600d2;
		public static final int pay_right_now = 0x7f0600d3;
		public static final int pay_state_ = 0x7f0600d4;
		public static final int personal_data = 0x7f0600d5;
		public static final int phone = 0x7f0600d6;
		public static final int phone_contact = 0x7f0600d7;
		public static final int phone_contact_num = 0x7f0600d8;
		public static final int phone_register = 0x7f0600d9;
		public static final int played = 0x7f0600da;
		public static final int pm = 0x7f0600db;
		public static final int price_ = 0x7f0600dc;
		public static final int public_comment = 0x7f0600dd;
		/**
		 * pull_to_refresh is 0x7f0600de and pullup_to_load 0x7f0600df. The six longer
		 * pull_to_refresh_ names would fall between these two by name but instead hold the lowest
		 * values.
		 */
		public static final int pull_to_refresh = 0x7f0600de;
		/**
		 * The three from_bottom labels take 0x7f060003 to 0x7f060005. The three plain labels below
		 * take 0x7f060000 to 0x7f060002. Each trio runs pull, refreshing, release, so the
		 * from_bottom label for a step is the plain one plus 3.
		 */
		public static final int pull_to_refresh_from_bottom_pull_label = 0x7f060003;
		public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f060004;
		public static final int pull_to_refresh_from_bottom_release_label = 0x7f060005;
		/**
		 * pull_to_refresh_pull_label holds the lowest String value, 0x7f060000. refreshing_label
		 * is 0x7f060001 and release_label 0x7f060002, so this trio is ordered by step, not by
		 * name.
		 */
		public static final int pull_to_refresh_pull_label = 0x7f060000;
		public static final int pull_to_refresh_refreshing_label = 0x7f060001;
		public static final int pull_to_refresh_release_label = 0x7f060002;
		public static final int pullup_to_load = 0x7f0600df;
		public static final int qitayao = 0x7f0600e0;
		public static final int question_ask = 0x7f0600e1;
		public static final int reference_price = 0x7f0600e2;
		public static final int refresh_fail = 0x7f0600e3;
		public static final int refresh_succeed = 0x7f0600e4;
		public static final int refreshing = 0x7f0600e5;
		public static final int regimen_title = 0x7f0600e6;
		public static final int release_to_load = 0x7f0600e7;
		public static final int release_to_refresh = 0x7f0600e8;
		public static final int reletive_article = 0x7f0600e9;
		public static final int remind = 0x7f0600ea;
		public static final int respond = 0x7f0600eb;
		public static final int revert = 0x7f0600ec;
		public static final int season_disease = 0x7f0600ed;
		public static final int self_message = 0x7f0600ee;
		public static final int send_pass = 0x7f0600ef;
		public static final int send_pass_toptitle = 0x7f0600f0;
		public static final int serach_hospital = 0x7f0600f1;
		public static final int serach_tip = 0x7f0600f2;
		public static final int service = 0x7f0600f3;
		public static final int service_ = 0x7f0600f4;
		public static final int set_alarm = 0x7f0600f5;
		public static final int settings = 0x7f0600f6;
		public static final int seven = 0x7f0600f7;
		public static final int sex = 0x7f0600f8;
		public static final int sick_intro = 0x7f0600f9;
		public static final int silent_alarm_summary = 0x7f0600fa;
		public static final int six = 0x7f0600fb;
		public static final int snooze_duration_title = 0x7f0600fc;
		public static final int solve_problem = 0x7f0600fd;
		public static final int subjectdrug = 0x7f0600fe;
		public static final int subjectdrug_title = 0x7f0600ff;
		public static final int sui = 0x7f060100;
		public static final int summary = 0x7f060101;
		public static final int sup_question = 0x7f060102;
		public static final int surgery = 0x7f060103;
		public static final int ten_min_ans = 0x7f060104;
		public static final int ten_word = 0x7f060105;
		public static final int the_disease = 0x7f060106;
		public static final int three = 0x7f060107;
		public static final int time = 0x7f060108;
		public static final int tip_network_error = 0x7f060109;
		public static final int title_ = 0x7f06010a;
		public static final int transform_free = 0x7f06010b;
		public static final int treat_sick = 0x7f06010c;
		public static final int two = 0x7f06010d;
		public static final int unplay = 0x7f06010e;
		public static final int update_nick_name = 0x7f06010f;
		public static final int updateversion = 0x7f060110;
		public static final int uped_all = 0x7f060111;
		public static final int uped_comm = 0x7f060112;
		public static final int verfycode = 0x7f060113;
		public static final int verify = 0x7f060114;
		public static final int version_update = 0x7f060115;
		public static final int visit_message = 0x7f060116;
		public static final int visit_time = 0x7f060117;
		public static final int warn = 0x7f060118;
		public static final int wenda = 0x7f060119;
		public static final int woman = 0x7f06011a;
		public static final int writecode = 0x7f06011b;
		public static final int yinshi = 0x7f06011c;
		public static final int yongyao = 0x7f06011d;
		public static final int zhenduan = 0x7f06011e;
		public static final int zhengzhuang = 0x7f06011f;
		public static final int zhiliao = 0x7f060120;
		public static final int zimupaixu = 0x7f060121;
		public static final int zixun = 0x7f060122;
		/**
		 * zonghe_score holds the last value, 0x7f060123. Since 0x123 is 291, the values from
		 * 0x7f060000 cover 292 entries, one per declaration, including the six pull_to_refresh_
		 * labels.
		 */
		public static final int zonghe_score = 0x7f060123;
	}
}
