#!/bin/bash
# Developer aid, not part of the build: compiles src/main/java and stubs/java with javac into a
# scratch folder and prints javac's errors, without touching target/classes (so several people can
# run it at once). Needs one `mvn -B -DskipTests compile` first (libraries, R, class path).
#   build/check.sh            the sources less the build's exclusion list
#   build/check.sh --all      every source
#   build/check.sh --r-only   only brings the compiled R classes up to date
cd "$(dirname "$0")/.."
T=target
[ -f $T/cp.txt ] || mvn -B -q dependency:build-classpath -Dmdep.outputFile=$T/cp.txt -Dmdep.includeScope=compile >/dev/null
# R compiled once per aapt run
exec 9>$T/.prepare.lock; flock 9
if [ ! -f $T/r-classes/.stamp ] || [ "$(cat $T/aapt.stamp)" != "$(cat $T/r-classes/.stamp)" ]; then
    rm -rf $T/r-classes.tmp.$$; mkdir -p $T/r-classes.tmp.$$
    find $T/generated-sources/r -name '*.java' > $T/r-files.$$
    javac -nowarn -J-Xmx4g -d $T/r-classes.tmp.$$ -cp "$(cat $T/cp.txt)" @$T/r-files.$$ && cp $T/aapt.stamp $T/r-classes.tmp.$$/.stamp
    rm -rf $T/r-classes; mv $T/r-classes.tmp.$$ $T/r-classes; rm -f $T/r-files.$$
fi
flock -u 9
[ "$1" = "--r-only" ] && exit 0
OUT=${KEEP:-$(mktemp -d /tmp/check.XXXX)}
mkdir -p $OUT
LIST=$OUT/files
if [ "$1" = "--all" ]; then
    find src/main/java stubs/java -name '*.java' 2>/dev/null | grep -v '\.[0-9]*\.java$' > $LIST
else
    python3 build/excludes.py --list > $LIST
fi
javac -J-Xmx6g -nowarn -Xmaxerrs 100000 -encoding UTF-8 -proc:none -d $OUT/classes \
    -cp "$T/r-classes:$T/lib-classes:$(cat $T/cp.txt)" @$LIST 2>&1 | grep -v '^Note:'
RC=${PIPESTATUS[0]}
[ -n "$KEEP" ] || rm -rf $OUT
exit $RC
