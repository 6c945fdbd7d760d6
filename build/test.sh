#!/bin/bash
# Developer aid, not part of the build: runs the named test classes under Robolectric with javac and
# JUnit directly, in a scratch folder, so that several people can run tests at once without Maven.
# Needs one `mvn -B -DskipTests compile` first (libraries, R, class paths).
#   build/test.sh com.eltatia.utils.ConvertersTest [more test classes]
#   JAVA_OPTS=-Dstart.commands=FILE build/test.sh com.eltatia.start.StartDriver   (the start from scratch
#   classes; FILE - reads the terminal)
cd "$(dirname "$0")/.."
T=target
[ -f $T/test-cp.txt ] || mvn -B -q dependency:build-classpath -Dmdep.outputFile=$T/test-cp.txt -Dmdep.includeScope=test >/dev/null
OUT=$(mktemp -d /tmp/test.XXXX)
bash build/check.sh --r-only
# the main sources that compile now (a source with an error, and what needs it, is left out)
python3 build/excludes.py --compiling $OUT/classes > $OUT/compiled.txt
CP="$OUT/classes:$T/r-classes:$T/lib-classes:$T/monitor-classes:$(cat $T/test-cp.txt)"
FILES=()
for c in "$@"; do FILES+=("src/test/java/${c//.//}.java"); done
javac -nowarn -encoding UTF-8 -proc:none -d $OUT/test-classes -sourcepath src/test/java:stubs/server/java -cp "$CP" "${FILES[@]}" || { rm -rf $OUT; exit 1; }
cp -r src/test/resources/. $OUT/test-classes/
find $OUT/test-classes -name '*.properties' -exec sed -i "s#\${project.basedir}#$PWD#g; s#\${project.build.directory}#$PWD/$T#g" {} +
[ -f $T/stub/trust.p12 ] || bash build/stub-cert.sh >/dev/null
java -Xmx4g --add-opens java.base/java.io=ALL-UNNAMED $JAVA_OPTS -Drobolectric.usePreinstrumentedJars=false -Djdk.net.hosts.file=$T/stub/hosts -Djavax.net.ssl.trustStore=$T/stub/trust.p12 -Djavax.net.ssl.trustStorePassword=changeit -cp "$OUT/test-classes:$CP" org.junit.runner.JUnitCore "$@"
RC=$?
rm -rf $OUT
exit $RC
