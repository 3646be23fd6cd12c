/*
 * Lays out the explore screen's product section as a heading, a grid of tappable product cards and
 * an optional rate caption. ProductList picks the card type for each product. With an odd count,
 * the first product gets a wide ProductRow and the rest get ProductColumn cards, two to a row.
 * Both card types use cardBorder with the product's colors, clip to 12dp corners, and pass taps
 * back through the caller's onClick with the tapped product.
 */
package app.explore

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nz.alrevia.app.R
import app.theme.AppTheme as NZTheme

/**
 * Product order decides the layout, so the caller controls which product gets the wide card.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun ProductList(
    products: List<Product>,
    onClick: (Product) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
    ) {
        Text(
            text = stringResource(R.string.product_section_title),
            style = NZTheme.typography.heading
        )

        // At most two cards share a row, with 16dp gaps; the grid's height is capped at 500dp.
        FlowRow(
            modifier = Modifier
                .padding(top = 28.dp)
                .heightIn(min = 0.dp, max = 500.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            maxItemsInEachRow = 2
        ) {
            products.forEachIndexed { index, product ->
                // With an odd number of products, the first one gets a full-width card
                if (products.size.mod(2) == 1 && index == 0) {
                    ProductRow(
                        title = product.title.resolve(),
                        description = product.description.resolve(),
                        topColor = product.titleColor,
                        bottomColor = product.backgroundColor,
                        icon = painterResource(product.imageResource),
                        onClick = { onClick(product) },
                        modifier = Modifier.height(164.dp).fillMaxWidth()
                    )
                } else {
                    // Columns are 206dp when the count is odd and 184dp when it is even;
                    // weight(1f) splits a row's width evenly between its two cards.
                    ProductColumn(
                        title = product.title.resolve(),
                        description = product.description.resolve(),
                        topColor = product.titleColor,
                        bottomColor = product.backgroundColor,
                        icon = painterResource(product.imageResource),
                        onClick = { onClick(product) },
                        modifier = Modifier.height(if (products.size.mod(2) == 1) 206.dp else 184.dp).weight(1f)
                    )
                }
            }
        }

        // The caption appears only when at least one product has isSave set, so an empty list
        // shows none.
        if (products.any { it.isSave }) {
            Text(
                modifier = Modifier.padding(top = 9.dp),
                text = stringResource(R.string.save_interest_rate_is_subject_to_change),
                style = NZTheme.typography.caption.copy(
                    color = NZTheme.colors.secondaryText
                )
            )
        }
    }
}

/**
 * A wide card with the title and description stacked on the left and the icon taking the remaining
 * width on the right.
 */
@Composable
fun ProductRow(
    title: String,
    description: String,
    topColor: Color,
    bottomColor: Color,
    icon: Painter,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Clipping after cardBorder and before clickable keeps the press effect inside the rounded
    // shape; the click wrapper is rebuilt only when onClick changes.
    val clickableModifier = modifier
        .fillMaxSize()
        .cardBorder(backgroundColor = bottomColor, borderColor = topColor)
        .clip(RoundedCornerShape(12.dp))
        .clickable(onClick = remember(onClick) { { onClick() } })

    Row(
        modifier = clickableModifier
    ) {
        Column {
            // The outer padding offsets the title, the background draws a pill behind it, and the
            // inner padding spaces the text inside that pill.
            Text(
                text = title,
                modifier = Modifier
                    .padding(top = 16.dp, start = 16.dp)
                    .background(color = topColor, shape = RoundedCornerShape(40.dp))
                    .padding(vertical = 4.dp, horizontal = 10.dp),
                color = NZTheme.colors.text,
                fontSize = 17.sp,
                style = NZTheme.typography.sectionHeader
            )

            Text(
                text = description,
                modifier = Modifier
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp),
                fontSize = 15.sp,
                style = NZTheme.typography.body
            )
        }
        // weight(1f) gives the icon whatever width the text column leaves, at the card's full
        // height minus padding.
        Image(
            painter = icon,
            contentDescription = null, // Decorative
            modifier = Modifier
                .alignByBaseline()
                .weight(1f)
                .fillMaxHeight()
                .padding(start = 8.dp, top = 16.dp, end = 16.dp, bottom = 16.dp)
        )
    }
}

/**
 * A half-width card with the title, a full-width description, and the icon stacked top to bottom.
 */
@Composable
fun ProductColumn(
    title: String,
    description: String,
    topColor: Color,
    bottomColor: Color,
    icon: Painter,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val clickableModifier = modifier
        .fillMaxWidth()
        .cardBorder(backgroundColor = bottomColor, borderColor = topColor)
        .clip(RoundedCornerShape(12.dp))
        .clickable(onClick = remember(onClick) { { onClick() } })

    Column(
        modifier = clickableModifier
    ) {
        Text(
            text = title,
            modifier = Modifier
                .padding(top = 16.dp, start = 16.dp)
                .background(color = topColor, shape = RoundedCornerShape(40.dp))
                .padding(vertical = 4.dp, horizontal = 10.dp),
            color = NZTheme.colors.text,
            fontSize = 17.sp,
            style = NZTheme.typography.sectionHeader
        )

        Text(
            text = description,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 8.dp, end = 16.dp),
            fontSize = 15.sp,
            style = NZTheme.typography.body
        )
        // The icon sits at the end edge, stays square, and takes the height left below the texts
        // through weight(1f).
        Image(
            painter = icon,
            contentDescription = null, // Decorative
            modifier = (
                Modifier
                    .align(Alignment.End)
                    .aspectRatio(1f)
            ).weight(1f)
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp)
        )
    }
}
