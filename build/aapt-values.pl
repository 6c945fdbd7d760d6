# Rewrites an unpacked AAR's values file so that aapt 1 reads it (used by prepare.sh via perl -0pi):
# <id name="x"/> becomes <item type="id" name="x"/>, and android: attrs inside styleables lose format=.
s/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g;
s{(<declare-styleable[^>]*>.*?</declare-styleable>)}{
    my $s = $1;
    $s =~ s{(<attr\b[^>]*>)}{ my $a = $1; $a =~ s/\s+format="[^"]*"//g if $a =~ /name="android:/; $a }ge;
    $s
}gse;
