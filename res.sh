# Unpacks the AARs' classes into target/classes and links src/main/res with theirs through
# Debian's aapt into target/res.ap_ (read by Robolectric) and the R classes.
set -e
t=target x=target/aar-x
rm -rf $x $t/r && mkdir -p $x $t/classes $t/r
res= pk=
for a in $t/aar/*.aar; do
	d=$x/$(basename $a .aar)
	unzip -qo $a -d $d
	[ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $t/classes
	[ -d $d/res ] && res="$res -S $d/res"
	[ -s $d/R.txt ] && pk="$pk:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
# aapt v1 wants <item type="id">, and knows no android:lStar (API 31)
sed -i -e 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/' -e '/android:lStar/d' $x/*/res/values/values.xml
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
	-I /usr/share/android-framework-res/framework-res.apk -J $t/r -F $t/res.ap_ --extra-packages ${pk#:}
sed -i 's/\(public static final int ColorStateListItem_\)lStar = \(.*\);/&\1android_lStar = \2;/' $t/r/androidx/core/R.java
javac -nowarn -d $t/classes $(find $t/r -name R.java)
