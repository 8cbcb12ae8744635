set -e
cd target
for a in dependency/*.aar; do
d=${a%.aar}
unzip -qo $a -d $d
unzip -qo $d/classes.jar -d classes
[ -d $d/res ]||continue
S="$S -S $d/res"
P=$P:`grep -o 'package="[^"]*' $d/AndroidManifest.xml|cut -c10-`
done
mkdir -p gen
cp -r ../stubs/* gen
aapt p -fm --auto-add-overlay -M ../src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res $S --extra-packages $P -J gen -F app.apk
